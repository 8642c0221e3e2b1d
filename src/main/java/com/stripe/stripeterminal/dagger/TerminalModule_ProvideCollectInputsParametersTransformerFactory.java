/*
 * Exposes TerminalModule's CollectInputsParametersTransformer to Dagger. The module is its only
 * dependency, so get() simply forwards to the static provide method, which can also be called
 * directly without creating a factory.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.jvmcore.forms.transform.CollectInputsParametersTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TerminalModule_ProvideCollectInputsParametersTransformerFactory implements Factory<CollectInputsParametersTransformer> {
  private final TerminalModule module;

  public TerminalModule_ProvideCollectInputsParametersTransformerFactory(TerminalModule module) {
    this.module = module;
  }

  @Override
  public CollectInputsParametersTransformer get() {
    return provideCollectInputsParametersTransformer(module);
  }

  public static TerminalModule_ProvideCollectInputsParametersTransformerFactory create(
      TerminalModule module) {
    return new TerminalModule_ProvideCollectInputsParametersTransformerFactory(module);
  }

  public static CollectInputsParametersTransformer provideCollectInputsParametersTransformer(
      TerminalModule instance) {
    // A null from the module throws NullPointerException here, so injected transformers are never
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideCollectInputsParametersTransformer());
  }
}
