/*
 * Application class that, at process start, initialises Firebase, Stripe Terminal and the Stripe
 * publishable key, then listens for local "connectionState" broadcasts. Each broadcast passes
 * through the receiver to detectOpenVPNConnection, which writes traffic figures, duration and
 * start or end times into static Utils fields that other code reads. Every matching broadcast
 * overwrites those fields.
 */
package com.velnoren.time2sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDexApplication;

import com.velnoren.time2sync.util.Utils;
import com.google.firebase.FirebaseApp;
import com.stripe.android.PaymentConfiguration;
import com.stripe.stripeterminal.TerminalApplicationDelegate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AnalyticsApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        // The default app must exist before FirebaseApp.getInstance below, which throws
        // IllegalStateException otherwise.
        FirebaseApp.initializeApp(this);
        TerminalApplicationDelegate.onCreate(this);

        FirebaseApp app = FirebaseApp.getInstance();
        Log.d("Application", "Firebase initialized: " + app.getName());

        // Set up the publishable API key
        PaymentConfiguration.init(
                getApplicationContext(),
                Utils.STRIPE_PUBLIC_KEY
        );

        // The receiver field is already non-null here because field initialisers run during
        // construction, before onCreate.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(broadcastReceiver, new IntentFilter("connectionState"));
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null or malformed extra throws inside the parse; catching it here drops only that
            // broadcast's update.
            try {
                detectOpenVPNConnection(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    public void detectOpenVPNConnection(Intent intent) {
        // An intent with no "state" extra is ignored, which keeps the switch from throwing on
        // null; states not listed below do nothing.
        if (intent.getStringExtra("state") != null) {
            String state = intent.getStringExtra("state");

            switch (state) {
                case "CONNECTED":
                    Log.e("Application", "vpn connected >>>>>>");
                    if (intent.getStringExtra("duration") != null) {
                        String byteIn = intent.getStringExtra("byteIn");
                        // Keeps the text before the first "-" minus its first character, so
                        // "a10-b" stores "10". Both "a10" and "a10-" split into one part and leave
                        // BYTE_IN unchanged.
                        if (byteIn.split("-").length > 1) {
                            Utils.BYTE_IN = byteIn.split("-")[0].substring(1);
                        }
                        String byteOut = intent.getStringExtra("byteOut");
                        if (byteOut.split("-").length > 1) {
                            Utils.BYTE_OUT = byteOut.split("-")[0].substring(1);
                        }
                        Utils.CONNECT_DURATION = intent.getStringExtra("duration");
                    } else {
                        // A CONNECTED intent without "duration" records the start time;
                        // DISCONNECTED below records the end time in the same format.
                        Calendar cal = Calendar.getInstance();
                        Date date = cal.getTime();
                        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss dd-MM-yyyy", Locale.getDefault());
                        Utils.START_TIME = formatter.format(date);

                    }
                    break;
                case "DISCONNECTED":
                    Calendar cal = Calendar.getInstance();
                    Date date = cal.getTime();
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss dd-MM-yyyy", Locale.getDefault());
                    Utils.END_TIME = formatter.format(date);
                    break;
                case "WAIT":
                    Log.d("--test--", "wait status");
                    break;
            }
        }
    }
}
