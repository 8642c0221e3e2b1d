/*
 * Follows the app's start from the splash screen to onboarding and checks that the slider shows
 * Freedom, Security and Privacy in turn every three seconds before wrapping around. It also checks
 * that the sign-up and login buttons start their screens.
 */
package com.velnoren.time2sync;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velnoren.time2sync.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The slides cycle in order; sign-up and login open their screens. */
public class OnboardingTest extends AppTest {
    private static String slideTitle(OnboardingActivity onboarding) {
        // The title is looked up inside the slider view, so the text read is that of the slide
        // currently shown.
        return ((TextView) onboarding.findViewById(R.id.imageSlider).findViewById(R.id.txt_slide_title)).getText().toString();
    }

    @Test
    public void slidesCycleInOrder() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = started(splash, OnboardingActivity.class);
        // Onboarding is built only once the translation texts have loaded.
        waitUntil(() -> !Utils.TRANSLATE_TEXTS.isEmpty());
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();

        assertEquals("Freedom", slideTitle(onboarding));
        // Three seconds of looper time advances the slider by exactly one slide; after the third
        // slide it wraps back to the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Security", slideTitle(onboarding));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Privacy", slideTitle(onboarding));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Freedom", slideTitle(onboarding));
    }

    @Test
    public void buttonsOpenSignUpAndLogin() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        tap(onboarding.findViewById(R.id.lay_btn_signup));
        started(onboarding, SignupActivity.class);
        // Both buttons are tapped on the same screen, and started consumes each intent so the
        // second check sees the login launch.
        tap(onboarding.findViewById(R.id.lay_btn_login));
        started(onboarding, LoginActivity.class);
    }
}
