/*
 * Stand-in for the Stripe Terminal SDK's Terminal (com.stripe.stripeterminal), which can't be had
 * here: the registry doesn't serve it. There is no card reader: taking a payment fetches a
 * connection token through the app's provider, then answers unpaid, saying why. It never answers
 * paid.
 */
package com.stripe.stripeterminal;

import android.content.Context;

import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback;
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider;
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback;
import com.stripe.stripeterminal.external.models.ConnectionTokenException;
import com.stripe.stripeterminal.external.models.PaymentIntentParameters;
import com.stripe.stripeterminal.external.models.TerminalException;

public class Terminal {

    private static Terminal instance;

    private final ConnectionTokenProvider tokenProvider;

    private Terminal(ConnectionTokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    /** One-time set-up, as in the SDK: a second call throws. */
    public static void initTerminal(Context context, ConnectionTokenProvider provider) {
        if (instance != null) {
            throw new IllegalStateException("Terminal is already initialized");
        }
        instance = new Terminal(provider);
    }

    public static Terminal getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Terminal is not initialized");
        }
        return instance;
    }

    public void createPaymentIntent(PaymentIntentParameters params, final PaymentIntentCallback callback) {
        tokenProvider.fetchConnectionToken(new ConnectionTokenCallback() {
            @Override
            public void onSuccess(String token) {
                // Always onFailure and the token goes unused, whereas the SDK answers onSuccess
                // with the created PaymentIntent.
                callback.onFailure(new TerminalException("No card reader is connected: the payment was not taken"));
            }

            @Override
            public void onFailure(ConnectionTokenException e) {
                callback.onFailure(new TerminalException(e.getMessage(), e));
            }
        });
    }
}
