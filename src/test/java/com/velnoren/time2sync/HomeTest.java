/*
 * Drives the home screen's connect and disconnect buttons and checks the visible state through
 * IS_CONNECTED and the two button containers. Other tests cover connecting with no server chosen,
 * a connect held back until VPN consent is returned, and the free package's cut-off after the
 * connected-seconds counter passes 300.
 */
package com.velnoren.time2sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velnoren.time2sync.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;

/** Connect and disconnect through the VPN engine, and the free package's limit. */
public class HomeTest extends AppTest {
    @Test
    public void connectNeedsAServer() {
        // Built without signing in, so SELECTED_SERVER is still null from resetApp.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.lay_button_connect));
        assertEquals("Please select server first", lastToast());
    }

    @Test
    public void connectsAndDisconnects() throws Exception {
        MainActivity main = signIn(newEmail(), "secret1");
        // After sign-in, the first server in the list is the one shown on the home screen.
        assertEquals(Utils.SERVERS.get(0).getIp(), text(main, R.id.txt_ip_address));
        tap(main.findViewById(R.id.lay_button_connect));
        waitUntil(() -> Utils.IS_CONNECTED);
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_container_disconnect).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.lay_container_connect).getVisibility());

        tap(main.findViewById(R.id.lay_button_disconnect));
        // The toast and flag are checked right after the tap, without waitUntil, so disconnecting
        // takes effect within the click.
        assertEquals("Disconnect Successfully", lastToast());
        assertFalse(Utils.IS_CONNECTED);
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_container_connect).getVisibility());
    }

    @Test
    public void connectWaitsForVpnConsent() throws Exception {
        MainActivity main = signIn(newEmail(), "secret1");
        // A non-null prepare intent means consent is still needed, so the app must launch that
        // screen instead of connecting.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.CONSENT")); // first connect on this device
        tap(main.findViewById(R.id.lay_button_connect));
        // A second of looper time shows that the connect does not go ahead while consent is
        // pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(Utils.IS_CONNECTED);

        // Reset before the result arrives so that, once consent is returned, the app's next
        // prepare check finds nothing left to ask.
        ShadowVpnService.setPrepareResult(null);
        Intent consent = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(consent, Activity.RESULT_OK, null);
        waitUntil(() -> Utils.IS_CONNECTED);
    }

    @Test
    public void freePackageIsCutOffAfterFiveMinutes() throws Exception {
        MainActivity main = signIn(newEmail(), "secret1");
        assertEquals(1, Utils.USER_INFO.getPackageId());
        tap(main.findViewById(R.id.lay_button_connect));
        waitUntil(() -> Utils.IS_CONNECTED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Utils.IS_CONNECTED);

        // 301 is one second past 300, the five-minute limit counted in seconds; setting it
        // directly avoids waiting for real time.
        MainActivity.connectedCount = 301;
        // One more second lets the timer tick see the count over the limit and act on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        started(main, SubscriptionActivity.class);
        assertEquals("Please subscribe", lastToast());
        assertFalse(Utils.IS_CONNECTED);
    }
}
