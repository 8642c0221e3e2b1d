/*
 * Stand-in for the Stripe Terminal SDK's ConnectionTokenCallback (the registry doesn't serve the
 * SDK): how a ConnectionTokenProvider hands the stand-in Terminal a token or an error.
 */
package com.stripe.stripeterminal.external.callable;

import com.stripe.stripeterminal.external.models.ConnectionTokenException;

public interface ConnectionTokenCallback {
    void onSuccess(String token);

    void onFailure(ConnectionTokenException e);
}
