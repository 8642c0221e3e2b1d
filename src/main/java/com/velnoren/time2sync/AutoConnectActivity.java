/*
 * Screen where the user picks one of three auto-connect modes, shown as rows with one checkmark
 * each. The choice is stored in the "info" preferences through BaseActivity under
 * Utils.auto_connect_key. updateAutoConnectStatus both saves the mode and moves the checkmark, so
 * opening the screen re-saves the stored mode. Labels start in English and are replaced by loaded
 * translations when any exist.
 */
package com.velnoren.time2sync;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnoren.time2sync.util.OnMultiClickListener;
import com.velnoren.time2sync.util.Utils;

public class AutoConnectActivity extends BaseActivity {
    private ImageView imgBack, imgCheckOff, imgCheckOnWifi, imgCheckAlways;
    private LinearLayout layBtnOff, layBtnOnWifi, layBtnAlways;
    private TextView txtTitle, txtOff, txtOnWifi, txtAlways, txtAutoConnectTo,
            txtFastServer, txtTrustedWifi, txtJoinWifi, txtDescription;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_connect);
        // These must be set before BaseActivity helpers that read thisContext, such as showToast,
        // are called.
        thisActivity = this;
        thisContext = this;
        thisView = findViewById(R.id.activity_auto_connect);
        // initUI must run first: initTranslate sets text on views that initUI looks up, and it
        // overwrites the English title set there.
        initUI();
        initTranslate();
    }

    private void initUI() {
        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });

        txtTitle = findViewById(R.id.txt_top_title);
        txtTitle.setText("Auto-Connect");

        layBtnOff = findViewById(R.id.lay_btn_off);
        layBtnOff.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                updateAutoConnectStatus(Utils.AUTO_CONNECT_OFF);
            }
        });

        layBtnOnWifi = findViewById(R.id.lay_btn_on_wifi);
        layBtnOnWifi.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                updateAutoConnectStatus(Utils.AUTO_CONNECT_ON_WIFI);
            }
        });

        layBtnAlways = findViewById(R.id.lay_btn_always);
        layBtnAlways.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                updateAutoConnectStatus(Utils.AUTO_CONNECT_ALWAYS);
            }
        });

        imgCheckOff = findViewById(R.id.img_check_off);
        imgCheckOnWifi = findViewById(R.id.img_check_on_wifi);
        imgCheckAlways = findViewById(R.id.img_check_always);

        txtOff = findViewById(R.id.txt_off);
        txtOnWifi = findViewById(R.id.txt_on_wifi);
        txtAlways = findViewById(R.id.txt_always);

        txtAutoConnectTo = findViewById(R.id.txt_auto_connect_to);
        txtFastServer = findViewById(R.id.txt_fast_server);
        txtTrustedWifi = findViewById(R.id.txt_trusted_wifi);
        txtJoinWifi = findViewById(R.id.txt_join_wifi);
        txtDescription = findViewById(R.id.txt_description);

        // A missing key comes back as "", so a first launch falls back to OFF, and the call below
        // writes that default to preferences.
        String autoStatus = getInformationFromSystem(Utils.auto_connect_key);
        if (autoStatus == null || autoStatus.equals("")) autoStatus = Utils.AUTO_CONNECT_OFF;
        updateAutoConnectStatus(autoStatus);
    }

    private void initTranslate() {
        // With an empty list the English texts from initUI stay. Otherwise each label takes the
        // entry whose id matches, and a missing id blanks the label because getTranslatedText
        // returns "".
        if (!Utils.TRANSLATE_TEXTS.isEmpty()) {
            txtTitle.setText(getTranslatedText(81));
            txtOff.setText(getTranslatedText(82));
            txtOnWifi.setText(getTranslatedText(83));
            txtAlways.setText(getTranslatedText(84));
            txtAutoConnectTo.setText(getTranslatedText(85));
            txtFastServer.setText(getTranslatedText(86));
            txtTrustedWifi.setText(getTranslatedText(87));
            txtJoinWifi.setText(getTranslatedText(88));
            txtDescription.setText(getTranslatedText(89));
        }
    }

    /**
     * Saves first and then shows exactly one checkmark for the three known modes. The case labels
     * are Utils constants, so any other string is still saved but leaves every checkmark as it
     * was. Each row's click passes its constant here, so a tap takes effect at once with no
     * separate save step.
     */
    private void updateAutoConnectStatus(String status) {
        setInformationToSystem(Utils.auto_connect_key, status);

        switch (status) {
            case Utils.AUTO_CONNECT_OFF:
                imgCheckOff.setVisibility(View.VISIBLE);
                imgCheckOnWifi.setVisibility(View.INVISIBLE);
                imgCheckAlways.setVisibility(View.INVISIBLE);
                break;
            case Utils.AUTO_CONNECT_ON_WIFI:
                imgCheckOff.setVisibility(View.INVISIBLE);
                imgCheckOnWifi.setVisibility(View.VISIBLE);
                imgCheckAlways.setVisibility(View.INVISIBLE);
                break;
            case Utils.AUTO_CONNECT_ALWAYS:
                imgCheckOff.setVisibility(View.INVISIBLE);
                imgCheckOnWifi.setVisibility(View.INVISIBLE);
                imgCheckAlways.setVisibility(View.VISIBLE);
                break;
        }
    }
}
