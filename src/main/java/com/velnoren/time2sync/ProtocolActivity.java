/*
 * Lets the user pick one of four connection protocol options, shown as rows that each carry a
 * check mark. On opening it reads the saved choice under Utils.protocol_key and falls back to
 * Utils.PROTOCOL_RECOMMENDED when nothing is saved. It then passes the choice to
 * updateProtocolStatus, which saves it back and shows only the matching mark. Each row tap goes
 * through the same method, so the stored value and the visible mark change together. Translated
 * texts are applied after all views are found.
 */
package com.velnoren.time2sync;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnoren.time2sync.util.OnMultiClickListener;
import com.velnoren.time2sync.util.Utils;

import org.json.JSONException;

public class ProtocolActivity extends BaseActivity {

    private ImageView imgBack;
    private TextView txtTitle;
    private TextView txtUseRecommend;
    private TextView txtDns;
    private TextView txtDefault;
    private TextView txtEnterCustom;

    private LinearLayout layBtnRecommended;
    private ImageView imgCheckRecommended;
    private LinearLayout layBtnNord;
    private ImageView imgCheckNord;
    private LinearLayout layBtnIkev2;
    private ImageView imgCheckIkev2;
    private LinearLayout layBtnOpenvpn;
    private ImageView imgCheckOpenvpn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);

        thisActivity = this;
        thisContext = this;
        thisView = findViewById(R.id.activity_protocol);

        initUI();
        initTranslate();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // Replaced by a translated title in initTranslate when translations are loaded.
        txtTitle.setText("VPN Protocol");

        layBtnRecommended = findViewById(R.id.lay_btn_recommended);
        layBtnRecommended.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) throws JSONException {
                updateProtocolStatus(Utils.PROTOCOL_RECOMMENDED);
            }
        });

        layBtnNord = findViewById(R.id.lay_btn_nord);
        layBtnNord.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) throws JSONException {
                updateProtocolStatus(Utils.PROTOCOL_NORD_LYNX);
            }
        });

        layBtnIkev2 = findViewById(R.id.lay_btn_ikev2);
        layBtnIkev2.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) throws JSONException {
                updateProtocolStatus(Utils.PROTOCOL_IKEV2);
            }
        });

        layBtnOpenvpn = findViewById(R.id.lay_btn_openvpn);
        layBtnOpenvpn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) throws JSONException {
                updateProtocolStatus(Utils.PROTOCOL_OPENVPN);
            }
        });

        // The check-mark views must be found before updateProtocolStatus runs below, since that
        // method sets their visibility.
        imgCheckRecommended = findViewById(R.id.img_check_recommended);
        imgCheckNord = findViewById(R.id.img_check_nord);
        imgCheckIkev2 = findViewById(R.id.img_check_ikev2);
        imgCheckOpenvpn = findViewById(R.id.img_check_openvpn);

        // Both null and empty mean nothing has been saved yet, and either case selects the
        // recommended option.
        String sysProtocolStatus = getInformationFromSystem(Utils.protocol_key);
        if (sysProtocolStatus == null || sysProtocolStatus.equals("")) {
            sysProtocolStatus = Utils.PROTOCOL_RECOMMENDED;
        }
        updateProtocolStatus(sysProtocolStatus);

        // These views are found after the initial status update, which does not use them, and
        // before initTranslate, which sets their text.
        txtUseRecommend = findViewById(R.id.txt_use_recommend);
        txtDns = findViewById(R.id.txt_dns);
        txtDefault = findViewById(R.id.txt_default);
        txtEnterCustom = findViewById(R.id.txt_enter_custom);
   }

    private void initTranslate(){
        if (!Utils.TRANSLATE_TEXTS.isEmpty()) {
            txtTitle.setText(getTranslatedText(77));
            txtUseRecommend.setText(getTranslatedText(76));
            txtDns.setText(getTranslatedText(78));
            txtDefault.setText(getTranslatedText(79));
            txtEnterCustom.setText(getTranslatedText(80));
        }
    }

    /**
     * Saves first, then updates the marks, so the saved value matches what is shown. It also
     * rewrites the same value on every screen open. Any value other than the four PROTOCOL_*
     * constants is saved but changes no check mark, and the previous visibility stays.
     */
    private void updateProtocolStatus(String status){
        setInformationToSystem(Utils.protocol_key, status);
        // A switch on a String compares with equals and throws NullPointerException on null.
        // initUI replaces null before calling, and the click handlers pass constants.
        switch (status){
            // Each case sets all four marks explicitly, so exactly one mark is visible afterwards.
            // INVISIBLE keeps the mark's space, so the rows do not shift when the selection moves.
            case Utils.PROTOCOL_RECOMMENDED:
                imgCheckRecommended.setVisibility(View.VISIBLE);
                imgCheckNord.setVisibility(View.INVISIBLE);
                imgCheckIkev2.setVisibility(View.INVISIBLE);
                imgCheckOpenvpn.setVisibility(View.INVISIBLE);
                break;
            case Utils.PROTOCOL_NORD_LYNX:
                imgCheckRecommended.setVisibility(View.INVISIBLE);
                imgCheckNord.setVisibility(View.VISIBLE);
                imgCheckIkev2.setVisibility(View.INVISIBLE);
                imgCheckOpenvpn.setVisibility(View.INVISIBLE);
                break;
            case Utils.PROTOCOL_IKEV2:
                imgCheckRecommended.setVisibility(View.INVISIBLE);
                imgCheckNord.setVisibility(View.INVISIBLE);
                imgCheckIkev2.setVisibility(View.VISIBLE);
                imgCheckOpenvpn.setVisibility(View.INVISIBLE);
                break;
            case Utils.PROTOCOL_OPENVPN:
                imgCheckRecommended.setVisibility(View.INVISIBLE);
                imgCheckNord.setVisibility(View.INVISIBLE);
                imgCheckIkev2.setVisibility(View.INVISIBLE);
                imgCheckOpenvpn.setVisibility(View.VISIBLE);
                break;
        }
    }
}
