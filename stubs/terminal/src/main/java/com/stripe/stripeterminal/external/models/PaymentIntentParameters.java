/*
 * Stand-in for the Stripe Terminal SDK's PaymentIntentParameters (the registry doesn't serve the
 * SDK): the amount and currency of a payment, made with its Builder.
 */
package com.stripe.stripeterminal.external.models;

public class PaymentIntentParameters {

    private final long amount;
    private final String currency;

    private PaymentIntentParameters(long amount, String currency) {
        this.amount = amount;
        this.currency = currency;
    }

    public static class Builder {
        private long amount;
        private String currency;

        public Builder setAmount(long amount) {
            this.amount = amount;
            return this;
        }

        public Builder setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        public PaymentIntentParameters build() {
            return new PaymentIntentParameters(amount, currency);
        }
    }
}
