/*
 * Stand-in for the Stripe Terminal SDK's ConnectionTokenException (the registry doesn't serve the
 * SDK): a plain exception a ConnectionTokenProvider reports when it can't get a token.
 */
package com.stripe.stripeterminal.external.models;

public class ConnectionTokenException extends Exception {

    public ConnectionTokenException(String message, Throwable cause) {
        super(message, cause);
    }
}
