/*
 * Supplies an IotApi by taking a CrpcClient from its provider on every get() and passing it to
 * ArmadaModule.provideIotApi. A null result from the module raises an exception.
 */
package com.stripe.jvmcore.client.dagger;

import com.stripe.jvmcore.crpcclient.CrpcClient;
import com.stripe.proto.terminal.terminal.pub.api.armada.IotApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArmadaModule_ProvideIotApiFactory implements Factory<IotApi> {
  private final Provider<CrpcClient> crpcClientProvider;

  public ArmadaModule_ProvideIotApiFactory(Provider<CrpcClient> crpcClientProvider) {
    this.crpcClientProvider = crpcClientProvider;
  }

  @Override
  public IotApi get() {
    return provideIotApi(crpcClientProvider.get());
  }

  public static ArmadaModule_ProvideIotApiFactory create(Provider<CrpcClient> crpcClientProvider) {
    return new ArmadaModule_ProvideIotApiFactory(crpcClientProvider);
  }

  public static IotApi provideIotApi(CrpcClient crpcClient) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ArmadaModule.INSTANCE.provideIotApi(crpcClient));
  }
}
