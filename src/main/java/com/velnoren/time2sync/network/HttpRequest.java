/*
 * Sends backend calls through OkHttp and returns the result on the main thread. execute queues
 * work on one shared daemon thread, so calls from all instances run one at a time in the order
 * they were submitted. buildRequest turns the HttpCall into an OkHttp Request and adds a bearer
 * token when Utils.AUTH_TOKEN is set. The outcome is posted to the main looper and delivered to
 * onResponse.
 */
package com.velnoren.time2sync.network;

import android.os.Handler;
import android.os.Looper;

import com.velnoren.time2sync.util.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs an HttpCall on a background thread and hands the body to onResponse on the main thread:
 * null when the call fails or the status is not 2xx. Callers override onResponse.
 */
public class HttpRequest {
    /**
     * One client shared by every instance, so its connection pool is reused across calls.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Executor executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "HttpRequest");
            // A daemon thread does not keep the JVM alive on its own.
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Does nothing by default; the result is dropped unless a subclass overrides this.
     */
    public void onResponse(String result) {
    }

    public void execute(final HttpCall httpCall) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String result = null;
                try {
                    Request request = buildRequest(httpCall);
                    // try-with-resources closes the response, releasing its connection, whether or
                    // not the body was read.
                    try (Response response = client.newCall(request).execute()) {
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                            // A successful response without a body yields an empty string, which
                            // callers can tell apart from the null that means failure.
                            result = body == null ? "" : body.string();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // This covers unparsable URLs and I/O errors alike; both reach onResponse as
                    // null.
                    result = null;
                }

                final String answer = result;
                // Bound to the main looper so that onResponse can touch views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onResponse(answer);
                    }
                });
            }
        });
    }

    /**
     * Type 2 sends the params as a form body; any other type sends them as a GET query string.
     */
    private Request buildRequest(HttpCall httpCall) {
        // Callers build their URLs with a leading "\n".
        String url = httpCall.getUrl().trim();
        HashMap<String, String> params = httpCall.getParams();
        if (params == null) {
            params = new HashMap<>();
        }

        Request.Builder builder = new Request.Builder();
        if (httpCall.getMethodtype() == 2) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value still sends its key, with an empty value, for example "name=".
                formBuilder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            builder.url(url).post(formBuilder.build());
        } else {
            // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse; execute's
            // catch turns that into a null result.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            builder.url(urlBuilder.build()).get();
        }

        // A null or empty token means no Authorization header is added. The token is read at build
        // time, so a token set later applies to later calls.
        if (Utils.AUTH_TOKEN != null && !Utils.AUTH_TOKEN.equals("")) {
            builder.header("Authorization", "Bearer " + Utils.AUTH_TOKEN);
        }
        return builder.build();
    }
}
