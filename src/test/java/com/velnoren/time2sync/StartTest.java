/*
 * Starts from SplashActivity and checks which screen it opens next: onboarding on a first run, a
 * sign-in from a saved email, or the login screen for a saved password user or a refused email.
 * The "info" shared preferences are seeded, either directly or through an activity, before a
 * splash is set up, so that splash finds them. The last two tests check the texts that screens
 * show under a French qualifier, for which the backend has no translations, and with no splash run
 * at all.
 */
package com.velnoren.time2sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velnoren.time2sync.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The launcher screen with the backend running, the README's start command, and loaded translations. */
public class StartTest extends AppTest {
    @Test
    public void firstRunReachesOnboarding() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = started(splash, OnboardingActivity.class);
        // Prints the short class name of the reached screen to the test output; the assert below
        // is the real check.
        System.out.println("Time2Sync reached " + next.getComponent().getShortClassName());
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedEmailSignsInAndShowsTheUpdateBanner() throws Exception {
        String email = newEmail();
        backendCall("register", "email", email, "passwrod", "secret1");
        // Only create() runs on this first splash, which is enough to call setInformationToSystem
        // on it; it is never set up fully.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        splash.setInformationToSystem(Utils.email_key, email);
        Robolectric.buildActivity(SplashActivity.class).setup();

        // the second splash screen is the one that finds the saved email
        waitUntil(() -> email.equals(Utils.USER_INFO.getEmail()));
        // Sign-in is expected to have filled Utils.SERVERS as well, before MainActivity is built.
        assertFalse(Utils.SERVERS.isEmpty());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_container_update).getVisibility());
    }

    @Test
    public void passwordUserSignsInAgainWithThePassword() throws Exception {
        String email = newEmail();
        backendCall("register", "email", email, "passwrod", "secret1");
        // Writes the email, the password and a Google flag of "false" straight into the "info"
        // preferences with commit(), which writes them synchronously before the splash starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString(Utils.email_key, email).putString(Utils.password_key, "secret1")
                .putString(Utils.google_login_key, "false").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The login screen is built from the exact Intent the splash started, so any extras the
        // splash passed reach it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(splash, LoginActivity.class)).setup().get();
        started(login, MainActivity.class);
        assertEquals(email, Utils.USER_INFO.getEmail());
        // After a password sign-in the saved Google flag is still "false".
        assertEquals("false", login.getInformationFromSystem(Utils.google_login_key));
    }

    @Test
    public void refusedSavedEmailGoesToLogin() {
        // Only an email is saved, with no password or Google flag, and this address was not
        // registered first, so the sign-in is refused.
        RuntimeEnvironment.getApplication().getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString(Utils.email_key, newEmail()).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        started(splash, LoginActivity.class);
        assertEquals("login failed", lastToast());
    }

    @Test
    @Config(qualifiers = "fr")
    public void missingLanguageFallsBackToEnglish() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        started(splash, OnboardingActivity.class);
        waitUntil(() -> !Utils.TRANSLATE_TEXTS.isEmpty());
        // The first loaded entry is English, which shows that English texts were loaded after the
        // French request failed.
        assertEquals("en", Utils.TRANSLATE_TEXTS.get(0).getLanguageISO());
        assertEquals("Private and secure VPN", ((TextView) splash.findViewById(R.id.txt_development)).getText().toString());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Compares the title with whatever getTranslatedText(60) returns, and then requires that
        // text to be non-empty.
        assertEquals(settings.getTranslatedText(60), ((TextView) settings.findViewById(R.id.txt_top_title)).getText().toString());
        assertFalse(settings.getTranslatedText(60).isEmpty());
    }

    @Test
    public void screensKeepLayoutTextsWithoutTranslations() {
        // No splash runs in this test, so the title is expected to keep the layout's own
        // "Settings" text.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Settings", ((TextView) settings.findViewById(R.id.txt_top_title)).getText().toString());
        assertFalse(((TextView) settings.findViewById(R.id.txt_general)).getText().toString().isEmpty());
    }
}
