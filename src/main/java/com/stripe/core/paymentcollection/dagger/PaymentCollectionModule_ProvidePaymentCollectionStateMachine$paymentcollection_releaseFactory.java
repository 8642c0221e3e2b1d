/*
 * Builds a PaymentCollectionStateMachine for dependency injection from five providers: the event
 * delegate, event loggers, state timer, a MOTO-transactions flag and a manual-entry state machine.
 * The constructor or create only stores the providers. Each get() then pulls one value from every
 * provider and passes them to the static provide method, which hands them to the
 * PaymentCollectionModule singleton and rejects a null result.
 */
package com.stripe.core.paymentcollection.dagger;

import com.stripe.core.paymentcollection.PaymentCollectionEventDelegate;
import com.stripe.core.paymentcollection.PaymentCollectionStateMachine;
import com.stripe.core.paymentcollection.PaymentCollectionStateTimer;
import com.stripe.core.paymentcollection.manualentry.ManualEntryStateMachine;
import com.stripe.core.paymentcollection.metrics.EventLoggers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentCollectionModule_ProvidePaymentCollectionStateMachine$paymentcollection_releaseFactory implements Factory<PaymentCollectionStateMachine> {
  private final Provider<PaymentCollectionEventDelegate> eventDelegateProvider;

  private final Provider<EventLoggers> eventLoggersProvider;

  private final Provider<PaymentCollectionStateTimer> timerProvider;

  /**
   * The Boolean from this provider is unboxed into the boolean parameter of the static provide
   * method, so a provider that yields null fails with NullPointerException before the module is
   * called.
   */
  private final Provider<Boolean> motoTransactionsEnabledProvider;

  private final Provider<ManualEntryStateMachine> manualEntryStateMachineProvider;

  public PaymentCollectionModule_ProvidePaymentCollectionStateMachine$paymentcollection_releaseFactory(
      Provider<PaymentCollectionEventDelegate> eventDelegateProvider,
      Provider<EventLoggers> eventLoggersProvider,
      Provider<PaymentCollectionStateTimer> timerProvider,
      Provider<Boolean> motoTransactionsEnabledProvider,
      Provider<ManualEntryStateMachine> manualEntryStateMachineProvider) {
    this.eventDelegateProvider = eventDelegateProvider;
    this.eventLoggersProvider = eventLoggersProvider;
    this.timerProvider = timerProvider;
    this.motoTransactionsEnabledProvider = motoTransactionsEnabledProvider;
    this.manualEntryStateMachineProvider = manualEntryStateMachineProvider;
  }

  @Override
  public PaymentCollectionStateMachine get() {
    // Java evaluates the arguments left to right, so the providers are queried in this order, from
    // the event delegate to the manual-entry machine. Nothing is cached here: every get() queries
    // all five providers again and calls the module again, so whether instances are shared depends
    // on those providers and the module.
    return providePaymentCollectionStateMachine$paymentcollection_release(eventDelegateProvider.get(), eventLoggersProvider.get(), timerProvider.get(), motoTransactionsEnabledProvider.get(), manualEntryStateMachineProvider.get());
  }

  /**
   * Does the same as the constructor, and like it performs no null checks on the providers.
   */
  public static PaymentCollectionModule_ProvidePaymentCollectionStateMachine$paymentcollection_releaseFactory create(
      Provider<PaymentCollectionEventDelegate> eventDelegateProvider,
      Provider<EventLoggers> eventLoggersProvider,
      Provider<PaymentCollectionStateTimer> timerProvider,
      Provider<Boolean> motoTransactionsEnabledProvider,
      Provider<ManualEntryStateMachine> manualEntryStateMachineProvider) {
    return new PaymentCollectionModule_ProvidePaymentCollectionStateMachine$paymentcollection_releaseFactory(eventDelegateProvider, eventLoggersProvider, timerProvider, motoTransactionsEnabledProvider, manualEntryStateMachineProvider);
  }

  public static PaymentCollectionStateMachine providePaymentCollectionStateMachine$paymentcollection_release(
      PaymentCollectionEventDelegate eventDelegate, EventLoggers eventLoggers,
      PaymentCollectionStateTimer timer, boolean motoTransactionsEnabled,
      ManualEntryStateMachine manualEntryStateMachine) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never hands a null state machine to its caller.
    return Preconditions.checkNotNullFromProvides(PaymentCollectionModule.INSTANCE.providePaymentCollectionStateMachine$paymentcollection_release(eventDelegate, eventLoggers, timer, motoTransactionsEnabled, manualEntryStateMachine));
  }
}
