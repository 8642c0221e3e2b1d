/*
 * Stand-in for the Stripe Terminal SDK's PaymentIntent (the registry doesn't serve the SDK): only
 * the type PaymentIntentCallback names. The stand-in Terminal never takes a payment, so nothing
 * creates one.
 */
package com.stripe.stripeterminal.external.models;

public class PaymentIntent {
}
