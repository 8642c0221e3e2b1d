/*
 * Stand-in for the Stripe Terminal SDK's TerminalException (the registry doesn't serve the SDK):
 * a plain exception carrying the reason the stand-in Terminal gives for not taking a payment.
 */
package com.stripe.stripeterminal.external.models;

public class TerminalException extends Exception {

    public TerminalException(String message) {
        super(message);
    }

    public TerminalException(String message, Throwable cause) {
        super(message, cause);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
