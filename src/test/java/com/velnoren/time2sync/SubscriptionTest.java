/*
 * Signs in, opens the plan list and follows the second plan into checkout, where paying through
 * the card terminal ends in a failure toast. The checkout screen is built from the Intent that the
 * plan list started, which carries the plan's index.
 */
package com.velnoren.time2sync;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velnoren.time2sync.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The plans and their checkout through the card terminal. */
public class SubscriptionTest extends AppTest {
    @Test
    public void planButtonOpensItsCheckoutWhichAnswersUnpaid() throws Exception {
        signIn(newEmail(), "secret1");
        SubscriptionActivity subscription = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        RecyclerView plans = subscription.findViewById(R.id.rv_subscriptions);
        // The list is expected to have one row per entry of Utils.PLANS, which sign-in filled.
        assertEquals(Utils.PLANS.size(), plans.getAdapter().getItemCount());
        assertEquals("Yearly", text(row(subscription, R.id.rv_subscriptions, 1), R.id.txt_plan_name));

        row(subscription, R.id.rv_subscriptions, 1).findViewById(R.id.lay_btn_subscribe).performClick();
        Intent open = started(subscription, CheckOutActivity.class);
        // The default of -1 makes a missing "index" extra fail the test instead of passing as
        // zero.
        assertEquals(1, open.getIntExtra("index", -1));

        CheckOutActivity checkout = Robolectric.buildActivity(CheckOutActivity.class, open).setup().get();
        assertEquals("Yearly", text(checkout, R.id.txt_plan_name));
        assertEquals("59 USD", text(checkout, R.id.txt_plan_price));
        tap(checkout.findViewById(R.id.lay_btn_pay));
        // the terminal answers only after the backend gave it a connection token
        waitUntil(() -> "Payment failed: No card reader is connected: the payment was not taken".equals(lastToast()));
    }
}
