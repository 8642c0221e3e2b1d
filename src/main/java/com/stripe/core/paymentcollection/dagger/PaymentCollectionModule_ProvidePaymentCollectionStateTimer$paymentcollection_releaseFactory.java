/*
 * Supplies a PaymentCollectionStateTimer built from a coroutine scope, a timeout supplier and a
 * logger factory. Each get() takes one value from each of the three providers and forwards them
 * through the static provide method to the PaymentCollectionModule singleton. A null result from
 * the module is turned into an exception.
 */
package com.stripe.core.paymentcollection.dagger;

import com.stripe.core.paymentcollection.PaymentCollectionStateTimer;
import com.stripe.core.paymentcollection.PaymentCollectionTimeoutSupplier;
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PaymentCollectionModule_ProvidePaymentCollectionStateTimer$paymentcollection_releaseFactory implements Factory<PaymentCollectionStateTimer> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<PaymentCollectionTimeoutSupplier> timeoutSupplierProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  public PaymentCollectionModule_ProvidePaymentCollectionStateTimer$paymentcollection_releaseFactory(
      Provider<CoroutineScope> scopeProvider,
      Provider<PaymentCollectionTimeoutSupplier> timeoutSupplierProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.scopeProvider = scopeProvider;
    this.timeoutSupplierProvider = timeoutSupplierProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public PaymentCollectionStateTimer get() {
    // Providers are queried left to right: scope, timeout supplier, then logger factory. The
    // result is not stored, so each call builds the timer through the module again.
    return providePaymentCollectionStateTimer$paymentcollection_release(scopeProvider.get(), timeoutSupplierProvider.get(), loggerFactoryProvider.get());
  }

  /**
   * Like the constructor, this only keeps the providers, so no provider is queried until get()
   * runs.
   */
  public static PaymentCollectionModule_ProvidePaymentCollectionStateTimer$paymentcollection_releaseFactory create(
      Provider<CoroutineScope> scopeProvider,
      Provider<PaymentCollectionTimeoutSupplier> timeoutSupplierProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new PaymentCollectionModule_ProvidePaymentCollectionStateTimer$paymentcollection_releaseFactory(scopeProvider, timeoutSupplierProvider, loggerFactoryProvider);
  }

  public static PaymentCollectionStateTimer providePaymentCollectionStateTimer$paymentcollection_release(
      CoroutineScope scope, PaymentCollectionTimeoutSupplier timeoutSupplier,
      LoggerFactory loggerFactory) {
    // The module's result passes through checkNotNullFromProvides, which throws
    // NullPointerException on null instead of returning it.
    return Preconditions.checkNotNullFromProvides(PaymentCollectionModule.INSTANCE.providePaymentCollectionStateTimer$paymentcollection_release(scope, timeoutSupplier, loggerFactory));
  }
}
