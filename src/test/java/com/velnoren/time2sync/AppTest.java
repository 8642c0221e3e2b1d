/*
 * Provides the shared setup and helpers that every test class here extends. One backend server is
 * started on first use and kept for the whole process. Before each test, the app's static state in
 * Utils and MainActivity is reset; after each test, the global timer and the VPN thread are
 * stopped. The helpers drive the UI as a user would (typing, tapping past the click guard,
 * switching tabs, laying out list rows) and idle Robolectric's main looper so posted work runs.
 * Answers from background calls are awaited by polling in waitUntil, and backendCall reaches the
 * server directly over HTTP, which signIn uses to register an account before logging in through
 * the screens.
 */
package com.velnoren.time2sync;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.velnoren.time2sync.model.User;
import com.velnoren.time2sync.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import de.blinkt.openvpn.core.OpenVPNThread;

/** Runs the app under Robolectric against the backend stand-in, started once in this process. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Started by the first resetApp and never stopped, so all tests in the process share one
     * server and every user registered on it.
     */
    static BackendServer backend;
    private static final AtomicInteger emails = new AtomicInteger();

    @Before
    public void resetApp() {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        // These statics outlive a single test, so each one is set back to an empty value here;
        // otherwise a token, login or chosen server from one test would carry into the next.
        Utils.BASE_URL = backend.baseUrl();
        // Empty until the login screen obtains a token, which is why signIn and several tests wait
        // for it to become non-empty before typing.
        Utils.AUTH_TOKEN = "";
        Utils.USER_INFO = new User();
        Utils.SERVERS = new ArrayList<>();
        Utils.FAV_SERVERS = new ArrayList<>();
        Utils.PLANS = new ArrayList<>();
        Utils.TRANSLATE_TEXTS = new ArrayList<>();
        Utils.SELECTED_SERVER = null;
        Utils.IS_CONNECTED = false;
        Utils.IS_CONNECTING = false;
        Utils.UPDATE_STATUS = false;
        // The connected-seconds counter starts from zero, because the free-package cut-off test
        // sets it directly and the timer test waits for it to return to zero.
        MainActivity.connectedCount = 0;
        MainActivity.txtStatus = null;
        // VPN consent already given, as after the first connect
        ShadowVpnService.setPrepareResult(null);
    }

    @After
    public void stopTimers() {
        // A timer left running would keep firing into the next test's activities, so it is
        // cancelled and cleared so the next MainActivity can start its own.
        if (MainActivity.globalTimer != null) {
            MainActivity.globalTimer.cancel();
            MainActivity.globalTimer = null;
        }
        // Ends any VPN run that a connect test started, so IS_CONNECTED is not driven by a thread
        // left over from an earlier test.
        OpenVPNThread.stop();
    }

    static String newEmail() {
        return "user" + emails.incrementAndGet() + "@mail.example";
    }

    /** Idles the main looper until the condition holds, giving background calls time to answer. */
    static void waitUntil(BooleanSupplier condition) {
        // Fifteen-second wall-clock deadline, which allows roughly 750 passes of idle, check and a
        // 20 ms sleep; the sleep gives real background threads time to post their answers to the
        // looper.
        long end = System.nanoTime() + Duration.ofSeconds(15).toNanos();
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Reached only when the deadline passes without the condition ever holding.
        fail("condition not reached");
    }

    /** Taps as a user does: the app's click guard drops a tap within 500 ms (wall clock) of the last one. */
    static void tap(View view) {
        try {
            // 510 ms keeps each tap 10 ms past the 500 ms guard window, so two taps in a row are
            // both accepted; a shorter pause would silently drop the second tap.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Idling before the click runs work still pending from earlier steps, and idling after it
        // runs what the click posted, so callers can assert right away.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The screen in the main activity's fragment container. */
    static Object tab(MainActivity main, int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(itemId);
        // Idling lets the fragment transaction started by the navigation selection commit, so the
        // container holds the new screen when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** A list row as the user sees it. */
    static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Runs pending adapter updates before layout, so rows reflect the latest data.
        shadowOf(Looper.getMainLooper()).idle();
        // tall enough for every row, as when the user scrolls to it
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity that this one started last, waited for. */
    static Intent started(Activity activity, Class<? extends Activity> expected) {
        // Only the head of the started-activity queue is compared, so any earlier started activity
        // must already have been taken; otherwise this fails after the deadline.
        waitUntil(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && expected.getName().equals(next.getComponent().getClassName());
        });
        // Consumes the intent so the next call to started looks at the activity launched after it.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A backend call made outside the app, for setting up and checking users. */
    static String backendCall(String path, String... params) throws Exception {
        // Obtains a fresh token with the app's own key pair, sending no Authorization header on
        // this first request.
        String token = get("auth?UserNameTKey=" + Utils.APP_USERNAME_TKEY + "&PasswordTKey=" + Utils.APP_PASSWORD_TKEY, null);
        // Keeps only the value of the token field from the JSON text; if the pattern does not
        // match, the whole body is left unchanged.
        token = token.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        StringBuilder query = new StringBuilder(path).append('?');
        // Params alternate name and value, and an odd count throws on params[i + 1]. For example,
        // ("register", "email", "a@b", "passwrod", "x") becomes register?email=a%40b&passwrod=x&,
        // where only values are URL-encoded and a trailing & remains.
        for (int i = 0; i < params.length; i += 2) {
            query.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8)).append('&');
        }
        return get(query.toString(), token);
    }

    private static String get(String pathAndQuery, String token) throws Exception {
        // The path is appended to the backend's base URL, so callers pass it without a leading
        // slash.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + pathAndQuery).openConnection();
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        // getInputStream throws on an error status, so a failed backend call fails the calling
        // test.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Registers a user at the backend, then signs in through the login screen; returns the main screen. */
    static MainActivity signIn(String email, String password) throws Exception {
        // The account must exist on the backend before the login screen tries it.
        backendCall("register", "email", email, "passwrod", password);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen fetches its token on start; typing before it arrives could send the
        // login without one.
        waitUntil(() -> !Utils.AUTH_TOKEN.isEmpty());
        type(login, R.id.edt_email, email);
        // With only an email filled in, this tap reveals the password field rather than
        // submitting, so a second tap is needed.
        tap(login.findViewById(R.id.lay_btn_login));
        type(login, R.id.edt_password, password);
        tap(login.findViewById(R.id.lay_btn_login));
        Intent main = started(login, MainActivity.class);
        assertNotNull(main);
        // MainActivity is built from the very intent the login screen started, so any extras it
        // carried reach the new screen.
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }
}
