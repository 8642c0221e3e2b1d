/*
 * Provides the base URL provider for the Armada CRPC client, built from an EnvironmentProvider. No
 * module instance is held, because the provider call goes through the ArmadaModule.INSTANCE
 * singleton, so the only stored state is the environment dependency.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.jvmcore.crpcclient.CrpcClient;
import com.stripe.jvmcore.environment.EnvironmentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArmadaModule_ProvideArmadaServiceUrlProviderFactory implements Factory<CrpcClient.BaseUrlProvider> {
  private final Provider<EnvironmentProvider> environmentProvider;

  public ArmadaModule_ProvideArmadaServiceUrlProviderFactory(
      Provider<EnvironmentProvider> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public CrpcClient.BaseUrlProvider get() {
    // The EnvironmentProvider is pulled from its Provider afresh on every get(), and nothing is
    // cached here, so each call builds a new URL provider.
    return provideArmadaServiceUrlProvider(environmentProvider.get());
  }

  public static ArmadaModule_ProvideArmadaServiceUrlProviderFactory create(
      Provider<EnvironmentProvider> environmentProvider) {
    return new ArmadaModule_ProvideArmadaServiceUrlProviderFactory(environmentProvider);
  }

  public static CrpcClient.BaseUrlProvider provideArmadaServiceUrlProvider(EnvironmentProvider environmentProvider) {
    // A null from ArmadaModule throws NullPointerException rather than being handed to the client.
    return Preconditions.checkNotNullFromProvides(ArmadaModule.INSTANCE.provideArmadaServiceUrlProvider(environmentProvider));
  }
}
