/*
 * Part of the stand-in for the OpenVPN for Android library (the registry doesn't serve it): the
 * state of the one session the stand-in runs, shared by OpenVpnApi, OpenVPNThread and
 * OpenVPNService. Not a library API. No tunnel exists, so no traffic flows and byte totals and
 * speeds stay zero.
 */
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Locale;

public final class StandInSession {

    private static Handler handler;
    private static Context appContext;
    private static boolean running;
    private static long startMillis;
    // No tunnel carries traffic, so nothing ever adds to these totals.
    private static long bytesIn;
    private static long bytesOut;

    private static final Runnable CONNECTED = new Runnable() {
        @Override
        public void run() {
            send(new Intent("connectionState").putExtra("state", "CONNECTED"));
            handler.postDelayed(STATS, 1000);
        }
    };

    private static final Runnable STATS = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.elapsedRealtime() - startMillis) / 1000;
            String duration = String.format(Locale.US, "%02d:%02d:%02d",
                    seconds / 3600, (seconds / 60) % 60, seconds % 60);
            send(new Intent("connectionState")
                    .putExtra("state", "CONNECTED")
                    .putExtra("duration", duration)
                    .putExtra("byteIn", "\u2193" + bytesIn + " B-0 B/s")
                    .putExtra("byteOut", "\u2191" + bytesOut + " B-0 B/s"));
            handler.postDelayed(this, 1000);
        }
    };

    private StandInSession() {
    }

    /** Starts a session, replacing any one still running; the first CONNECTED is posted, not sent at once. */
    public static void start(Context context) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = new Handler(Looper.getMainLooper());
        appContext = context.getApplicationContext();
        running = true;
        startMillis = SystemClock.elapsedRealtime();
        handler.post(CONNECTED);
    }

    /** Ends the updates; reports DISCONNECTED when a session was running. */
    public static void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (running) {
            running = false;
            send(new Intent("connectionState").putExtra("state", "DISCONNECTED"));
        }
    }

    /**
     * Clears the session fields once no session runs (a DISCONNECTED that arrives after a new
     * start must not end the new session).
     */
    public static void clear() {
        if (!running) {
            handler = null;
            appContext = null;
            startMillis = 0;
        }
    }

    private static void send(Intent intent) {
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }
}
