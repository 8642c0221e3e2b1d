/*
 * Drives SignupActivity under Robolectric through invalid input, a new email registration, an
 * email that is already taken, the privacy link and Google sign-up. Tests that reach the backend
 * first call fetchToken. signupWith leaves the form with both fields typed, so each test decides
 * when register is pressed for the second time.
 */
package com.velnoren.time2sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velnoren.time2sync.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Email sign-up and Google sign-up. */
public class SignupTest extends AppTest {
    /**
     * Types the email and presses register once, which brings up the password field, then types
     * the password without pressing again.
     */
    private static SignupActivity signupWith(String email, String password) {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        type(signup, R.id.edt_email, email);
        tap(signup.findViewById(R.id.lay_btn_register));
        type(signup, R.id.edt_password, password);
        return signup;
    }

    private static void fetchToken() throws Exception {
        // the sign-up screen is reached from screens that already hold the app's token
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> !Utils.AUTH_TOKEN.isEmpty());
        login.finish();
    }

    @Test
    public void invalidEmailAndShortPasswordAreRefused() {
        // The invalid email gives its toast on the single register tap inside signupWith, before
        // any password is involved.
        SignupActivity signup = signupWith("not-an-email", "");
        assertEquals("Please input valid email", lastToast());
        type(signup, R.id.edt_email, "ann@mail.example");
        tap(signup.findViewById(R.id.lay_btn_register));
        // A valid email makes register reveal the password field rather than toast, which is why
        // signupWith types the password only after its first tap.
        assertEquals(View.VISIBLE, signup.findViewById(R.id.lay_password).getVisibility());
        type(signup, R.id.edt_password, "abc");
        tap(signup.findViewById(R.id.lay_btn_register));
        // "abc" has three characters, fewer than the six the message asks for.
        assertEquals("Please input password more than 6 characters", lastToast());
    }

    @Test
    public void newEmailRegistersAndSignsIn() throws Exception {
        fetchToken();
        String email = newEmail();
        SignupActivity signup = signupWith(email, "secret1");
        // This second register tap, with both fields filled, is the one that sends the
        // registration.
        tap(signup.findViewById(R.id.lay_btn_register));
        started(signup, MainActivity.class);
        assertTrue(backend.hasUser(email));
        assertEquals(email, Utils.USER_INFO.getEmail());
    }

    @Test
    public void takenEmailShowsTheBackendsMessage() throws Exception {
        String email = newEmail();
        // The address is registered with the backend first, so the app's own register call finds
        // an existing email key and the backend answers with this message in place of the email.
        backendCall("register", "email", email, "passwrod", "secret1");
        fetchToken();
        SignupActivity signup = signupWith(email, "other12");
        tap(signup.findViewById(R.id.lay_btn_register));
        waitUntil(() -> "This email is already registered".equals(lastToast()));
    }

    @Test
    public void privacyLinkOpensPrivacy() {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        tap(signup.findViewById(R.id.lay_privacy));
        started(signup, PrivacyActivity.class);
    }

    @Test
    public void googleSignUpRegistersAndSignsIn() throws Exception {
        fetchToken();
        String email = newEmail();
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        LoginTest.googleSignIn(signup, LoginTest.googleAccount(email));
        started(signup, MainActivity.class);
        // No password is involved here; the backend check shows the Google path also created the
        // user.
        assertTrue(backend.hasUser(email));
    }
}
