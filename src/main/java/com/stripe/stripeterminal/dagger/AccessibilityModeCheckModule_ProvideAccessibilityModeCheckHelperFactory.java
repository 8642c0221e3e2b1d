/*
 * Adapts AccessibilityModeCheckModule to Dagger's Factory interface so the graph can obtain an
 * AccessibilityModeCheck. The instance get() and the static create and provide methods share one
 * path: get() forwards the stored module to the static method, which calls the module and
 * null-checks the result.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.core.accessibility.AccessibilityModeCheck;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccessibilityModeCheckModule_ProvideAccessibilityModeCheckHelperFactory implements Factory<AccessibilityModeCheck> {
  private final AccessibilityModeCheckModule module;

  public AccessibilityModeCheckModule_ProvideAccessibilityModeCheckHelperFactory(
      AccessibilityModeCheckModule module) {
    this.module = module;
  }

  @Override
  public AccessibilityModeCheck get() {
    return provideAccessibilityModeCheckHelper(module);
  }

  public static AccessibilityModeCheckModule_ProvideAccessibilityModeCheckHelperFactory create(
      AccessibilityModeCheckModule module) {
    return new AccessibilityModeCheckModule_ProvideAccessibilityModeCheckHelperFactory(module);
  }

  public static AccessibilityModeCheck provideAccessibilityModeCheckHelper(
      AccessibilityModeCheckModule instance) {
    // A null from the module fails here with NullPointerException instead of reaching the code
    // that receives the check.
    return Preconditions.checkNotNullFromProvides(instance.provideAccessibilityModeCheckHelper());
  }
}
