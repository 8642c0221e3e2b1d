/*
 * Stand-in for the Stripe Terminal SDK's PaymentIntentCallback (the registry doesn't serve the
 * SDK): the stand-in Terminal's answer to a payment, which is always onFailure (no card reader).
 */
package com.stripe.stripeterminal.external.callable;

import com.stripe.stripeterminal.external.models.PaymentIntent;
import com.stripe.stripeterminal.external.models.TerminalException;

public interface PaymentIntentCallback {
    void onSuccess(PaymentIntent paymentIntent);

    void onFailure(TerminalException e);
}
