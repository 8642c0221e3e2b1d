/*
 * Shows a first-run screen with an auto-cycling image slider of three pages and buttons that open
 * the sign-up screen, open the login screen, or close this screen. onCreate sets up the views and
 * listeners first, then fills the slider pages, then applies translated texts to the two button
 * labels. Each slider page takes its title and description from getTranslatedText and names its
 * picture with a short image name. The finished list goes to SliderAdapter in one renewItems call.
 */
package com.velnoren.time2sync;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnoren.time2sync.adapter.SliderAdapter;
import com.velnoren.time2sync.model.SliderItem;
import com.velnoren.time2sync.util.OnMultiClickListener;
import com.velnoren.time2sync.util.Utils;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

public class OnboardingActivity extends BaseActivity {

    private LinearLayout layBtnSignUp;
    private LinearLayout layBtnLogin;
    private SliderView sliderView;
    private SliderAdapter adapter;

    private ImageView imgClose;
    private TextView txtSignUp;
    private TextView txtLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        thisActivity = this;
        thisContext = this;
        thisView = findViewById(R.id.activity_onboarding);

        initUI();
        initTranslate();
    }

    /**
     * Must run before initTranslate, because that method writes to txtSignUp and txtLogin, which
     * are only looked up here.
     */
    private void initUI() {
        imgClose = findViewById(R.id.img_close);
        imgClose.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                finish();
            }
        });

        layBtnSignUp = findViewById(R.id.lay_btn_signup);
        layBtnSignUp.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                gotoSignUpActivity();
            }
        });

        layBtnLogin = findViewById(R.id.lay_btn_login);
        layBtnLogin.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                gotoLoginActivity();
            }
        });
        // Gives the login button initial focus, so key or remote navigation starts there rather
        // than on the close icon or sign-up button.
        layBtnLogin.setFocusedByDefault(true);
        layBtnLogin.requestFocus();

        sliderView = findViewById(R.id.imageSlider);
        adapter = new SliderAdapter(this);
        sliderView.setSliderAdapter(adapter);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        // Context.getColor(int) exists only from API 23 (M); below that the slider keeps its
        // default indicator colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sliderView.setIndicatorSelectedColor(getColor(R.color.colorPrimary));
            sliderView.setIndicatorUnselectedColor(getColor(R.color.colorBackground));
        }
        // Once auto cycling starts on the next lines, the pages advance every 3 seconds.
        sliderView.setScrollTimeInSec(3);
        sliderView.setAutoCycle(true);
        sliderView.startAutoCycle();

        txtSignUp = findViewById(R.id.txt_sign_up);
        txtLogin = findViewById(R.id.txt_login);

        // Called last, so the adapter is already attached to sliderView when the pages are handed
        // over.
        initItems();
    }

    /**
     * Builds the three pages in display order. The translation indices are looked up at call time,
     * so the page texts reflect the translation table as it is then.
     */
    public void initItems(){
        List<SliderItem> sliderItemList = new ArrayList<>();

        // The variable is reused, but each page gets a new SliderItem, so the list holds three
        // distinct objects.
        SliderItem sliderItem = new SliderItem();
        sliderItem.setTitle(getTranslatedText(2));
        sliderItem.setDescription(getTranslatedText(4));
        sliderItem.setImageUrl("img_freedom");
        sliderItemList.add(sliderItem);

        sliderItem = new SliderItem();
        sliderItem.setTitle(getTranslatedText(6));
        sliderItem.setDescription(getTranslatedText(7));
        sliderItem.setImageUrl("img_security");
        sliderItemList.add(sliderItem);

        sliderItem = new SliderItem();
        sliderItem.setTitle(getTranslatedText(8));
        sliderItem.setDescription(getTranslatedText(9));
        sliderItem.setImageUrl("img_privacy");
        sliderItemList.add(sliderItem);

        adapter.renewItems(sliderItemList);
    }

    private void initTranslate() {
        // With an empty translation table the texts from the layout are kept.
        if (!Utils.TRANSLATE_TEXTS.isEmpty()) {
            txtSignUp.setText(getTranslatedText(3));
            txtLogin.setText(getTranslatedText(5));
        }
    }

    private void gotoSignUpActivity() {
        Intent intent = new Intent(this, SignupActivity.class);
        startActivity(intent);
        // The new screen slides in from the right while this one slides out to the left. This
        // activity is not finished, so pressing back returns here.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    private void gotoLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

}
