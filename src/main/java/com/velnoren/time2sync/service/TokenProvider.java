/*
 * Supplies the Stripe Terminal SDK with connection tokens by sending a request to the backend's
 * connection-token endpoint through HttpCall and HttpRequest. The response is parsed as JSON, and
 * its "secret" string is passed to the SDK callback.
 */
package com.velnoren.time2sync.service;

import com.velnoren.time2sync.network.HttpCall;
import com.velnoren.time2sync.network.HttpRequest;
import com.velnoren.time2sync.util.CustomProgress;
import com.velnoren.time2sync.util.Utils;
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback;
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider;
import com.stripe.stripeterminal.external.models.ConnectionTokenException;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenProvider implements ConnectionTokenProvider {
    @Override
    public void fetchConnectionToken(ConnectionTokenCallback callback) {

        try {

            HttpCall c = new HttpCall();
            c.setMethodtype(2);
            String url = "\n" + Utils.BASE_URL + Utils.API_CONNECTION_TOKEN;
            c.setUrl(url);
            HashMap<String, String> rawParameters = new HashMap<>();
            c.setParams(rawParameters);

            HttpRequest longOperation = new HttpRequest() {
                @Override
                public void onResponse(String result) {
                    super.onResponse(result);

                    try {
                        CustomProgress.dismissDialog();

                        // A null or empty response returns here after the progress dialog is
                        // closed, without calling onSuccess or onFailure on the callback.
                        if (result == null || result.equals(""))
                            return;

                        JSONObject jsonObject = new JSONObject(result);
                        String tokenJson = jsonObject.getString("secret");
                        callback.onSuccess(tokenJson);

                    } catch (JSONException e) {
                        CustomProgress.dismissDialog();
                        e.printStackTrace();
                    }
                }
            };

            longOperation.execute(c);


        } catch (Exception e) {
            callback.onFailure(
                    new ConnectionTokenException("Failed to fetch connection token", e)
            );
        }
    }
}
