/*
 * Opens the settings screen's subscription panel and checks that each of its buttons starts the
 * matching information page with non-empty content, and that cancel hides the panel. The FAQ test
 * checks that a title row toggles its answer.
 */
package com.velnoren.time2sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Terms, privacy and subscription information, and the FAQ. */
public class InfoPagesTest extends AppTest {
    /**
     * Taps one panel button, then builds the page from the intent it started, so the page is
     * created just as the app launched it.
     */
    private static void openPage(SettingActivity settings, int button, Class<? extends BaseActivity> page) {
        tap(settings.findViewById(button));
        Intent open = started(settings, page);
        assertFalse(text(Robolectric.buildActivity(page, open).setup().get(), R.id.txt_content).isEmpty());
    }

    @Test
    public void subscriptionPanelOpensEachInfoPage() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The panel stays hidden until this entry is tapped.
        tap(settings.findViewById(R.id.lay_subscription));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.lay_sub_container).getVisibility());

        openPage(settings, R.id.lay_btn_terms, TermsInfoActivity.class);
        openPage(settings, R.id.lay_btn_policy, PrivacyInfoActivity.class);
        openPage(settings, R.id.lay_btn_subscription, SubscriptionInfoActivity.class);
        // Cancel is tapped on the same panel after all three pages have opened, so the panel stays
        // open across those launches.
        tap(settings.findViewById(R.id.lay_btn_cancel));
        assertEquals(View.GONE, settings.findViewById(R.id.lay_sub_container).getVisibility());
    }

    @Test
    public void faqTitleShowsAndHidesItsAnswer() {
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        View answer = faq.findViewById(R.id.txt_p2p);
        assertEquals(View.GONE, answer.getVisibility());
        // Clicked directly, without tap's 500 ms wait; the assertions expect each of the two quick
        // clicks to toggle the answer.
        faq.findViewById(R.id.lay_p2p).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        faq.findViewById(R.id.lay_p2p).performClick();
        assertEquals(View.GONE, answer.getVisibility());
    }
}
