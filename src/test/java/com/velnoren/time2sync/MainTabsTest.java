/*
 * Checks that each bottom-navigation item puts its own fragment in the container, and that the
 * global timer counts connected seconds into the status text and resets the count once
 * IS_CONNECTED is cleared.
 */
package com.velnoren.time2sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnoren.time2sync.fragment.HomeFragment;
import com.velnoren.time2sync.fragment.ProfileFragment;
import com.velnoren.time2sync.fragment.ServerFragment;
import com.velnoren.time2sync.fragment.StatisticFragment;
import com.velnoren.time2sync.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The bottom tabs and the connected-time counter. */
public class MainTabsTest extends AppTest {
    @Test
    public void eachTabShowsItsScreen() {
        // No sign-in is needed; the tabs and the timer work on a bare MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(tab(main, R.id.navigation_dashboard) instanceof ServerFragment);
        assertTrue(tab(main, R.id.navigation_notifications) instanceof StatisticFragment);
        assertTrue(tab(main, R.id.navigation_profile) instanceof ProfileFragment);
        // Home is selected last, so the test also leaves another tab and returns to it.
        assertTrue(tab(main, R.id.navigation_home) instanceof HomeFragment);
    }

    @Test
    public void timerCountsConnectedSeconds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setting the flag directly starts the timer's count without a real VPN connection.
        Utils.IS_CONNECTED = true;
        // The status shows hours:minutes:seconds, so "00:00:02" appears after the second counted
        // second.
        waitUntil(() -> "00:00:02".equals(text(main, R.id.txt_status)));
        Utils.IS_CONNECTED = false;
        // Clearing the flag sets the count back to zero, as the timer observes on its next tick.
        waitUntil(() -> MainActivity.connectedCount == 0);
    }
}
