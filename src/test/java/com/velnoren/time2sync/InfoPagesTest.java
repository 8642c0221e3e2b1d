package com.velnoren.time2sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 19: terms, privacy and subscription information, and the FAQ. */
public class InfoPagesTest extends AppTest {
    @Test
    public void subscriptionPanelOpensEachInfoPage() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.lay_subscription));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.lay_sub_container).getVisibility());

        int[] buttons = {R.id.lay_btn_terms, R.id.lay_btn_policy, R.id.lay_btn_subscription};
        Class<?>[] pages = {TermsInfoActivity.class, PrivacyInfoActivity.class, SubscriptionInfoActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(settings.findViewById(buttons[i]));
            @SuppressWarnings("unchecked")
            Intent open = started(settings, (Class<? extends android.app.Activity>) pages[i]);
            BaseActivity page = (BaseActivity) Robolectric.buildActivity((Class<? extends android.app.Activity>) pages[i], open).setup().get();
            assertFalse(text(page, R.id.txt_content).isEmpty());
        }
        tap(settings.findViewById(R.id.lay_btn_cancel));
        assertEquals(View.GONE, settings.findViewById(R.id.lay_sub_container).getVisibility());
    }

    @Test
    public void faqTitleShowsAndHidesItsAnswer() {
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        View answer = faq.findViewById(R.id.txt_p2p);
        assertEquals(View.GONE, answer.getVisibility());
        faq.findViewById(R.id.lay_p2p).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        faq.findViewById(R.id.lay_p2p).performClick();
        assertEquals(View.GONE, answer.getVisibility());
    }
}
