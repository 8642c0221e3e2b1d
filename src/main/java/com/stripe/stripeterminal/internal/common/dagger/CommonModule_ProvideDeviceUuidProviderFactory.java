/*
 * Supplies a DeviceUuidProvider that CommonModule builds from three dependencies: an Android
 * Context, a CoroutineDispatcher and BuildValues. Each dependency sits behind its own Provider.
 * get() resolves all three, then calls the static provide method, which asks the module to build
 * the provider and rejects a null result with NullPointerException.
 */
package com.stripe.stripeterminal.internal.common.dagger;

import android.content.Context;

import com.stripe.core.device.BuildValues;
import com.stripe.stripeterminal.internal.common.deviceinfo.DeviceUuidProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CommonModule_ProvideDeviceUuidProviderFactory implements Factory<DeviceUuidProvider> {
  private final CommonModule module;

  private final Provider<Context> contextProvider;

  /**
   * This dispatcher is passed to the module's io parameter.
   */
  private final Provider<CoroutineDispatcher> ioProvider;

  private final Provider<BuildValues> buildValuesProvider;

  public CommonModule_ProvideDeviceUuidProviderFactory(CommonModule module,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioProvider,
      Provider<BuildValues> buildValuesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.ioProvider = ioProvider;
    this.buildValuesProvider = buildValuesProvider;
  }

  @Override
  public DeviceUuidProvider get() {
    // The three providers are resolved in argument order on every call and nothing is cached, so
    // each get() makes a fresh module call.
    return provideDeviceUuidProvider(module, contextProvider.get(), ioProvider.get(), buildValuesProvider.get());
  }

  public static CommonModule_ProvideDeviceUuidProviderFactory create(CommonModule module,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioProvider,
      Provider<BuildValues> buildValuesProvider) {
    return new CommonModule_ProvideDeviceUuidProviderFactory(module, contextProvider, ioProvider, buildValuesProvider);
  }

  public static DeviceUuidProvider provideDeviceUuidProvider(CommonModule instance,
      Context context, CoroutineDispatcher io, BuildValues buildValues) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceUuidProvider(context, io, buildValues));
  }
}
