/*
 * Supplies a Clock to the Dagger graph by delegating to a TimeModule instance, asking the module
 * again on every get() call.
 */
package com.stripe.jvmcore.time.dagger;

import com.stripe.jvmcore.time.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeModule_ProvideClockFactory implements Factory<Clock> {
  private final TimeModule module;

  public TimeModule_ProvideClockFactory(TimeModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    return provideClock(this.module);
  }

  public static TimeModule_ProvideClockFactory create(TimeModule module) {
    return new TimeModule_ProvideClockFactory(module);
  }

  public static Clock provideClock(TimeModule instance) {
    // Throws NullPointerException if the module returns null, so injection sites never receive a
    // null Clock.
    return Preconditions.checkNotNullFromProvides(instance.provideClock());
  }
}
