/*
 * Stand-in for the Stripe Terminal SDK's ConnectionTokenProvider (the registry doesn't serve the
 * SDK): the app implements it; the stand-in Terminal calls it before taking a payment.
 */
package com.stripe.stripeterminal.external.callable;

public interface ConnectionTokenProvider {
    void fetchConnectionToken(ConnectionTokenCallback callback);
}
