/*
 * Hosts the main screen, which shows one of four fragments in a container and swaps them when a
 * bottom navigation item is picked, starting with the home fragment. On create it also retitles
 * the navigation items from the translation table when that table is not empty, stores the device
 * IP address in Utils, and starts a one-second timer. Each tick runs on the UI thread. While
 * Utils.IS_CONNECTED is true, the tick adds one to a shared seconds counter and writes it as
 * HH:MM:SS into the static txtStatus view; otherwise it resets the counter to zero. onDestroy
 * cancels the timer.
 */
package com.velnoren.time2sync;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.velnoren.time2sync.fragment.BaseFragment;
import com.velnoren.time2sync.fragment.HomeFragment;
import com.velnoren.time2sync.fragment.ProfileFragment;
import com.velnoren.time2sync.fragment.ServerFragment;
import com.velnoren.time2sync.fragment.StatisticFragment;
import com.velnoren.time2sync.util.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Shared across instances. startGlobalTimer stores a new Timer here each time it is called,
     * and onDestroy cancels and nulls whichever timer is stored.
     */
    public static Timer globalTimer = null;
    /**
     * Seconds counted while connected. Only the timer ticks change it: they add one while
     * Utils.IS_CONNECTED holds and set it to 0 otherwise.
     */
    public static int connectedCount = 0;

    private static int REQUEST_CODE_NOTIFICATION = 103;
    /**
     * Target for the elapsed-time text. It stays null until other code assigns it, and
     * setConnectedTime writes nothing while it is null.
     */
    public static TextView txtStatus = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        thisActivity = this;
        thisContext = this;
        thisView = findViewById(R.id.container);


        loadFragment(new HomeFragment());

        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(this);
        navView.setItemIconTintList(null);

        Menu bottomMenu = navView.getMenu();

        MenuItem itemHome = bottomMenu.findItem(R.id.navigation_home);
        MenuItem itemServer = bottomMenu.findItem(R.id.navigation_dashboard);
        MenuItem itemStatistics = bottomMenu.findItem(R.id.navigation_notifications);
        MenuItem itemProfile = bottomMenu.findItem(R.id.navigation_profile);


        // With an empty translation table the titles from the menu resource stay in place.
        if (!Utils.TRANSLATE_TEXTS.isEmpty()) {
            itemHome.setTitle(getTranslatedText(27));
            itemServer.setTitle(getTranslatedText(28));
            itemStatistics.setTitle(getTranslatedText(29));
            itemProfile.setTitle(getTranslatedText(30));
        }

        Utils.LOCAL_IP_ADDRESS = getIpAddress();

        startGlobalTimer();

        // Notification posting is a runtime permission only from API 33 (TIRAMISU), so older
        // versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE_NOTIFICATION);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check keeps a second destroy, or a destroy before the timer was started, from
        // failing.
        if (globalTimer != null) {
            globalTimer.cancel();
            globalTimer = null;
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        BaseFragment fragment = null;

        // An item id outside these four cases leaves fragment null, so loadFragment returns false
        // and the navigation view does not mark the item as selected.
        switch (item.getItemId()) {
            case R.id.navigation_home:
                fragment = new HomeFragment();
                break;

            case R.id.navigation_dashboard:
                fragment = new ServerFragment();
                break;

            case R.id.navigation_notifications:
                fragment = new StatisticFragment();
                break;

            case R.id.navigation_profile:
                fragment = new ProfileFragment();
                break;
        }
        return loadFragment(fragment);
    }

    /**
     * Replaces whatever fragment fragment_container holds. It returns true for a non-null fragment
     * and false for null, and the navigation listener passes that value back.
     */
    private boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
            return true;
        }
        return false;
    }

    public void startGlobalTimer() {
        globalTimer = new Timer();
        // The first run comes after 1000 ms and then every 1000 ms, so each tick counts as one
        // second of connection.
        globalTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Views may only be touched on the UI thread, so the counter and text updates are
                // posted there from the timer thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.IS_CONNECTED){
                            connectedCount++;
                            setConnectedTime();
                        } else {
                            connectedCount = 0;
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    public void setConnectedTime() {
        // Example: connectedCount 3725 gives 3725/3600 = 1 hour, (3725 % 3600)/60 = 125/60 = 2
        // minutes and 3725 % 60 = 5 seconds, shown as 01:02:05. Hours are not capped at 24, so
        // 90000 shows 25:00:00.
        int hours = connectedCount / 3600;
        int minutes = (connectedCount % 3600) / 60;
        int seconds = connectedCount % 60;
        if (txtStatus != null) {
            txtStatus.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
        }
    }
}
