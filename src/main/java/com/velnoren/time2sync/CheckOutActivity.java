/*
 * Shows one subscription plan and starts a card-terminal payment for it. onCreate reads a position
 * from the launching intent, takes that plan from the shared Utils.PLANS list and only then builds
 * the views, because initUI reads the plan. A tap on the pay button shows a progress dialog,
 * initialises the Stripe Terminal SDK if the process has not done so yet, and asks it to create a
 * payment intent for the plan's price. Each of the two callbacks closes the dialog on the UI
 * thread and shows a toast.
 */
package com.velnoren.time2sync;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnoren.time2sync.model.Plan;
import com.velnoren.time2sync.service.TokenProvider;
import com.velnoren.time2sync.util.CustomProgress;
import com.velnoren.time2sync.util.OnMultiClickListener;
import com.velnoren.time2sync.util.Utils;
import com.stripe.stripeterminal.Terminal;
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback;
import com.stripe.stripeterminal.external.models.PaymentIntent;
import com.stripe.stripeterminal.external.models.PaymentIntentParameters;
import com.stripe.stripeterminal.external.models.TerminalException;

import java.util.Locale;

/**
 * Shows the plan chosen in SubscriptionActivity (extra "index" into Utils.PLANS) and pays for it
 * through the card terminal.
 */
public class CheckOutActivity extends BaseActivity {

    private ImageView imgBack;
    private TextView txtTitle;
    private TextView txtPlanName;
    private TextView txtPlanPrice;
    private TextView txtPlanDescription;
    private LinearLayout layBtnPay;

    /**
     * Set once in onCreate before initUI runs; initUI and pay both read it, so it must not be null
     * by then.
     */
    private Plan plan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out);

        thisActivity = this;
        thisContext = this;
        thisView = findViewById(R.id.activity_check_out);

        // A missing extra falls back to 0, the first plan; Utils.PLANS must already hold an
        // element at this position or get throws IndexOutOfBoundsException.
        int index = getIntent().getIntExtra("index", 0);
        plan = Utils.PLANS.get(index);

        // Must follow the plan lookup, since initUI fills the text views from plan.
        initUI();
    }

    private void initUI() {
        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                finish();
            }
        });

        txtTitle = findViewById(R.id.txt_top_title);
        txtTitle.setText("Checkout");

        txtPlanName = findViewById(R.id.txt_plan_name);
        txtPlanName.setText(plan.getName());
        txtPlanPrice = findViewById(R.id.txt_plan_price);
        // Shows the price as stored, in whole units, next to the currency code; for example 12 and
        // USD give "12 USD".
        txtPlanPrice.setText(plan.getPrice() + " " + plan.getCurrency());
        txtPlanDescription = findViewById(R.id.txt_plan_description);
        txtPlanDescription.setText(plan.getDescription());

        layBtnPay = findViewById(R.id.lay_btn_pay);
        layBtnPay.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                pay();
            }
        });
    }

    private void pay() {
        // Both payment callbacks close it again through CustomProgress.dismissDialog.
        showProgressDialog("Loading");

        // The terminal fetches its connection tokens from the backend through TokenProvider.
        if (!Terminal.isInitialized()) {
            // Runs only on the first payment in the process; later taps reuse the Terminal
            // instance that is already set up.
            Terminal.initTerminal(getApplicationContext(), new TokenProvider());
        }

        // The amount goes in the currency's smallest unit.
        PaymentIntentParameters params = new PaymentIntentParameters.Builder()
                .setAmount(plan.getPrice() * 100L)
                .setCurrency(plan.getCurrency().toLowerCase(Locale.ROOT))
                .build();

        // For example, a price of 12 becomes an amount of 1200. The long literal 100L makes the
        // product a long, so it cannot overflow int. The currency is lower-cased with Locale.ROOT,
        // so USD becomes usd whatever the device locale is.
        Terminal.getInstance().createPaymentIntent(params, new PaymentIntentCallback() {
            @Override
            public void onSuccess(PaymentIntent paymentIntent) {
                // The callback's thread is not assumed to be the main one, so the dialog and toast
                // work is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomProgress.dismissDialog();
                        showToast("Payment successful");
                    }
                });
            }

            @Override
            public void onFailure(final TerminalException e) {
                // Makes the same hop to the UI thread as the success path; e is final so the inner
                // Runnable can read it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomProgress.dismissDialog();
                        showToast("Payment failed: " + e.getErrorMessage());
                    }
                });
            }
        });
    }
}
