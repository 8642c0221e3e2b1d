/*
 * Drives the login screen through email login and Google sign-in, with the backend reached
 * in-process. It covers empty fields, a wrong password, an unreachable backend, a successful login
 * with its loaded data and saved email, and Google sign-in ending in success or failure.
 * googleAccount and googleSignIn build the sign-in result and feed it back to the activity as the
 * answer to the screen it started.
 */
package com.velnoren.time2sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.velnoren.time2sync.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashSet;

/** Email login and Google login. */
public class LoginTest extends AppTest {
    /** What Google's sign-in screen hands back for a chosen account. */
    static Intent googleAccount(String email) {
        // The account carries the given email, which the app then sends to the backend's Google
        // login.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", null, email, "User", null, null, null, 0L, "1", new HashSet<>());
        // The result is read from these two extras, and a success status is what marks the sign-in
        // as completed.
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    /** Taps the Google button and answers the sign-in screen it opens. */
    static void googleSignIn(Activity activity, Intent answer) {
        tap(activity.findViewById(R.id.lay_google));
        // The Google button starts a screen for a result; its intent is taken from the queue and
        // answered with RESULT_OK.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, answer);
    }

    @Test
    public void emptyFieldsAreAskedFor() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.lay_btn_login));
        // With both fields empty, the email is asked for first.
        assertEquals("Please input email", lastToast());
        type(login, R.id.edt_email, "someone@mail.example");
        tap(login.findViewById(R.id.lay_btn_login));
        // Once an email is present, the first tap shows the password field rather than submitting.
        assertEquals(View.VISIBLE, login.findViewById(R.id.lay_password).getVisibility());
        tap(login.findViewById(R.id.lay_btn_login));
        assertEquals("Please input password", lastToast());
    }

    @Test
    public void wrongPasswordFails() throws Exception {
        String email = newEmail();
        backendCall("register", "email", email, "passwrod", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login request depends on the token the screen fetches on start, so typing waits for
        // it.
        waitUntil(() -> !Utils.AUTH_TOKEN.isEmpty());
        type(login, R.id.edt_email, email);
        tap(login.findViewById(R.id.lay_btn_login));
        type(login, R.id.edt_password, "wrong1");
        tap(login.findViewById(R.id.lay_btn_login));
        waitUntil(() -> "login failed".equals(lastToast()));
        // A failed login must not move on to any other screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void unreachableBackendFailsTheLogin() {
        // Points the app at a local port where the backend is not running, so both the token
        // request and the login fail to connect; the test therefore does not wait for a token.
        Utils.BASE_URL = "http://localhost:1/api/";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_email, "someone@mail.example");
        tap(login.findViewById(R.id.lay_btn_login));
        type(login, R.id.edt_password, "secret1");
        tap(login.findViewById(R.id.lay_btn_login));
        waitUntil(() -> "login failed".equals(lastToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rightPasswordSignsIn() throws Exception {
        String email = newEmail();
        MainActivity main = signIn(email, "secret1");
        assertEquals(email, Utils.USER_INFO.getEmail());
        assertFalse(Utils.PLANS.isEmpty());
        assertFalse(Utils.SERVERS.isEmpty());
        // The email is also stored in the "info" preferences under email_key, which is kept after
        // sign-in.
        assertEquals(email, main.getSharedPreferences("info", Context.MODE_PRIVATE).getString(Utils.email_key, ""));
    }

    @Test
    public void googleSignInUsesTheGoogleLogin() throws Exception {
        String email = newEmail();
        // The account is registered through the Google route, so only a Google login can match it.
        backendCall("google-register", "GoogleEmail", email);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> !Utils.AUTH_TOKEN.isEmpty());
        googleSignIn(login, googleAccount(email));
        started(login, MainActivity.class);
        assertEquals(email, Utils.USER_INFO.getEmail());
        // The Google-login flag is stored as the string "true".
        assertEquals("true", login.getInformationFromSystem(Utils.google_login_key));
    }

    @Test
    public void failedGoogleSignInIsShown() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty intent carries no account and no status, which the app treats as a failed
        // sign-in.
        googleSignIn(login, new Intent());
        assertEquals("Google sign in failed", lastToast());
    }
}
