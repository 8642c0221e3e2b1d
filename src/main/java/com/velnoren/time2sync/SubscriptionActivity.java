/*
 * Shows the plans in Utils.PLANS in a list and sends the tapped plan's position to
 * CheckOutActivity. Tapping laySubscription opens a panel with terms, privacy and
 * subscription-info links; cancel hides it, and every resume hides it again. Labels are replaced
 * from loaded translations when any exist. On creation the screen asks for fine location
 * permission if it is not already granted, and a denial makes the result handler throw.
 */
package com.velnoren.time2sync;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnoren.time2sync.model.Plan;
import com.velnoren.time2sync.util.OnMultiClickListener;
import com.velnoren.time2sync.util.SubscriptionAdapter;
import com.velnoren.time2sync.util.Utils;

import org.json.JSONException;

public class SubscriptionActivity extends BaseActivity implements SubscriptionAdapter.OnItemClickListener {

    //region >> widgets
    private TextView txtTitle, txtDescription, txtInfo, txtTitleSubscriptionInfo, txtSubscriptionInfo, txtTerms, txtPrivacy, txtCancel;
    private ImageView imgSetting;
    private LinearLayout laySubscription;
    /**
     * The popup panel; shown by laySubscription, hidden by the cancel button and on every
     * onResume.
     */
    private LinearLayout laySubInfoContainer;
    private LinearLayout layBtnTerms;
    private LinearLayout layBtnPolicy;
    private LinearLayout layBtnSubscription;
    private LinearLayout layBtnCancel;
    private RecyclerView rvSubscriptions;
    /**
     * Built once in initUI around Utils.PLANS as it stands when the screen is created.
     */
    private SubscriptionAdapter mAdapter;
    //endregion

    //region >> override
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);

        thisActivity = SubscriptionActivity.this;
        thisContext = SubscriptionActivity.this;
        thisView = findViewById(R.id.activity_subscription);
        // initUI must come first, because initTranslate writes to the views it finds.
        this.initUI();
        initTranslate();

        // Asked only when not yet granted; the answer arrives in onRequestPermissionsResult under
        // REQUEST_CODE_LOCATION.
        if (ContextCompat.checkSelfPermission(this,   Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, REQUEST_CODE_LOCATION);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Returning from one of the info screens therefore shows the panel closed.
        laySubInfoContainer.setVisibility(View.GONE);
    }
    //endregion

    //region >> init UI

    private void initUI() {
        txtTitle= findViewById(R.id.txt_top_title);
        // Fallback title; initTranslate overwrites it when translations are loaded.
        txtTitle.setText("Subscription");
        imgSetting= findViewById(R.id.img_setting);
        imgSetting.setVisibility(View.GONE);
        laySubscription = findViewById(R.id.lay_subscription);
        // The listener reads laySubInfoContainer when clicked, by which time the field has been
        // assigned a few lines below.
        laySubscription.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                laySubInfoContainer.setVisibility(View.VISIBLE);
            }
        });
        laySubInfoContainer= findViewById(R.id.lay_sub_container);
        layBtnTerms = findViewById(R.id.lay_btn_terms);
        layBtnTerms.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) throws JSONException {
                gotoTermsInfoActivity();
            }
        });
        layBtnPolicy = findViewById(R.id.lay_btn_policy);
        layBtnPolicy.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) throws JSONException {
                gotoPrivacyInfoActivity();
            }
        });
        layBtnSubscription = findViewById(R.id.lay_btn_subscription);
        layBtnSubscription.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) throws JSONException {
                gotoSubscriptionInfoActivity();
            }
        });
        layBtnCancel = findViewById(R.id.lay_btn_cancel);
        layBtnCancel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) throws JSONException {
                laySubInfoContainer.setVisibility(View.GONE);
            }
        });
        //Translation
        txtDescription = findViewById(R.id.txt_description);
        txtInfo = findViewById(R.id.txt_info);
        txtTitleSubscriptionInfo = findViewById(R.id.txt_title_subscription_info);
        txtTerms = findViewById(R.id.txt_terms);
        txtPrivacy = findViewById(R.id.txt_privacy);
        txtSubscriptionInfo = findViewById(R.id.txt_subscription_info);
        txtCancel = findViewById(R.id.txt_cancel);
        rvSubscriptions = findViewById(R.id.rv_subscriptions);

        // The adapter gets the plans filled during the splash-screen Google login and uses this
        // activity as its click listener.
        mAdapter = new SubscriptionAdapter(Utils.PLANS, thisActivity, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(thisContext);
        rvSubscriptions.setLayoutManager(mLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(thisContext, DividerItemDecoration.VERTICAL);
        rvSubscriptions.addItemDecoration(itemDecoration);
        rvSubscriptions.setAdapter(mAdapter);

    }

    private void initTranslate(){
        // All eight labels change only when translations exist; otherwise the layout texts and the
        // "Subscription" title stay.
        if (!Utils.TRANSLATE_TEXTS.isEmpty()) {
            txtTitle.setText(getTranslatedText(102));
            txtDescription.setText(getTranslatedText(94));
            txtInfo.setText(getTranslatedText(93));
            txtTitleSubscriptionInfo.setText(getTranslatedText(95));
            txtTerms.setText(getTranslatedText(96));
            txtPrivacy.setText(getTranslatedText(97));
            txtSubscriptionInfo.setText(getTranslatedText(98));
            txtCancel.setText(getTranslatedText(99));
        }
    }
    //endregion

    //region >> change activity
    private void gotoCheckOutActivity(int index) {
        Intent intent = new Intent(SubscriptionActivity.this, CheckOutActivity.class);
        Bundle bundle = new Bundle();
        // The checkout screen receives the plan's list position under the "index" key.
        bundle.putInt("index", index);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    private void gotoSubscriptionInfoActivity() {
        Intent intent = new Intent(SubscriptionActivity.this, SubscriptionInfoActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    private void gotoTermsInfoActivity() {
        Intent intent = new Intent(SubscriptionActivity.this, TermsInfoActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    private void gotoPrivacyInfoActivity() {
        Intent intent = new Intent(SubscriptionActivity.this, PrivacyInfoActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }
    //endregion

    //region >> location permission
    private static int REQUEST_CODE_LOCATION = 101;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this screen's request code is handled; a grant or an empty result, for example a
        // cancelled dialog, does nothing.
        if (requestCode == REQUEST_CODE_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // An explicit denial throws here, so the screen does not continue without the
                // permission.
                throw new RuntimeException("Location services are required in order to " +
                        "connect to a reader.");
            }
        }
    }

    //endregion

    @Override
    public void onItemClicked(Plan plan) {

    }

    @Override
    public void onSubItemClicked(Plan plan, int index) {
        // Forwards the adapter position unchanged as the checkout index.
        gotoCheckOutActivity(index);
    }
}
