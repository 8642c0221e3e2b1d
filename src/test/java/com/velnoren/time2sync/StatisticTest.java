/*
 * Checks the statistics tab and the session values in Utils while the VPN engine runs against a
 * server in the documentation address range. Time moves only when Robolectric's main looper is
 * advanced, so durations can be asserted to the second. Stopping goes through OpenVPNThread.stop,
 * after which the duration and the end time are checked.
 */
package com.velnoren.time2sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velnoren.time2sync.util.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.OpenVPNThread;

/** The statistics tab and the session stats the application keeps. */
public class StatisticTest extends AppTest {
    @Test
    public void statisticsFollowTheEngine() throws Exception {
        MainActivity main = signIn(newEmail(), "secret1");
        tap(main.findViewById(R.id.lay_button_connect));
        waitUntil(() -> Utils.IS_CONNECTED);
        tab(main, R.id.navigation_notifications);
        // Advances the main looper by two seconds so the duration has ticked; the regex below
        // allows 02 to 04 to cover time already spent while connecting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // No traffic is expected, so both speeds read zero.
        assertEquals("0 B/s", text(main, R.id.txt_down_speed));
        assertEquals("0 B/s", text(main, R.id.txt_up_speed));
        assertEquals(Utils.CONNECT_DURATION, text(main, R.id.txt_duration));
        assertTrue(Utils.CONNECT_DURATION.matches("00:00:0[2-4]"));

        OpenVPNThread.stop();
        // Uses only idle() with no time advance, so the stop itself must reset the duration to
        // zero.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:00:00", text(main, R.id.txt_duration));
    }

    @Test
    public void connectedAgainAfterReconnecting() throws Exception {
        MainActivity main = signIn(newEmail(), "secret1");
        tap(main.findViewById(R.id.lay_button_connect));
        waitUntil(() -> Utils.IS_CONNECTED);
        tab(main, R.id.navigation_notifications);
        // Imitates a change to the RECONNECTING state with a local broadcast on the
        // "connectionState" action.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("connectionState").putExtra("state", "RECONNECTING"));
        shadowOf(Looper.getMainLooper()).idle();
        // Just after the broadcast the screen shows the local IP; one more second of looper time
        // brings back the selected server's IP.
        assertEquals(Utils.LOCAL_IP_ADDRESS, text(main, R.id.txt_ip_address));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Utils.SELECTED_SERVER.getIp(), text(main, R.id.txt_ip_address));
    }

    @Test
    public void applicationRecordsTheSession() throws Exception {
        // Starts the engine directly with the application context and a minimal profile, without
        // going through any screen.
        OpenVpnApi.startVpn(new ArrayList<>(), RuntimeEnvironment.getApplication(), "client\nremote 192.0.2.10 1194\n", "192.0.2.10", "a", "b");
        shadowOf(Looper.getMainLooper()).idle();
        // START_TIME is three two-digit time fields, a space, then two two-digit fields and a
        // four-digit field joined by hyphens.
        assertTrue(Utils.START_TIME.matches("\\d\\d:\\d\\d:\\d\\d \\d\\d-\\d\\d-\\d{4}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The duration is exactly two seconds because the looper advanced only through idleFor.
        assertEquals("00:00:02", Utils.CONNECT_DURATION);
        assertEquals("0 B", Utils.BYTE_IN);
        assertEquals("0 B", Utils.BYTE_OUT);

        // END_TIME is cleared first, so the check after the stop proves that this stop set it.
        Utils.END_TIME = "";
        OpenVPNThread.stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Utils.END_TIME.isEmpty());
    }
}
