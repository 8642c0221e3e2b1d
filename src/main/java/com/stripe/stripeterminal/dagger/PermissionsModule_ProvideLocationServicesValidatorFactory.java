/*
 * Builds a LocationServicesValidator from an Android Context through PermissionsModule. The
 * factory keeps the module and a Context provider; get() resolves the Context first, then passes
 * both to the static provide method, which calls the module and rejects a null validator with
 * NullPointerException.
 */
package com.stripe.stripeterminal.dagger;

import android.content.Context;

import com.stripe.stripeterminal.internal.common.introspection.LocationServicesValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionsModule_ProvideLocationServicesValidatorFactory implements Factory<LocationServicesValidator> {
  private final PermissionsModule module;

  private final Provider<Context> contextProvider;

  public PermissionsModule_ProvideLocationServicesValidatorFactory(PermissionsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationServicesValidator get() {
    // The Context is fetched at each get(), so each call builds the validator from whatever
    // Context that Provider returns at that moment, with no caching.
    return provideLocationServicesValidator(module, contextProvider.get());
  }

  public static PermissionsModule_ProvideLocationServicesValidatorFactory create(
      PermissionsModule module, Provider<Context> contextProvider) {
    return new PermissionsModule_ProvideLocationServicesValidatorFactory(module, contextProvider);
  }

  public static LocationServicesValidator provideLocationServicesValidator(PermissionsModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationServicesValidator(context));
  }
}
