/*
 * Drives a settings screen that shows the stored auto-connect and protocol choices, two on/off
 * switches, a pop-up subscription panel and links to other screens. Setup runs in a fixed order:
 * onCreate fills the inherited BaseActivity fields, then initUI binds views and listeners, then
 * initTranslate swaps in translated labels. onResume runs after creation and on every return to
 * the screen, so the two choice labels are re-read from storage each time. Switch states and
 * choices go through getInformationFromSystem and setInformationToSystem as plain strings keyed by
 * Utils constants.
 */
package com.velnoren.time2sync;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.velnoren.time2sync.util.OnMultiClickListener;
import com.velnoren.time2sync.util.Utils;

import org.json.JSONException;

public class SettingActivity extends BaseActivity {
    private ImageView imgBack;
    private TextView txtTitle;

    private LinearLayout layProtocol;
    private LinearLayout layAutoConnect;
    private LinearLayout laySubscription;
    private LinearLayout laySubInfoContainer;
    private LinearLayout layBtnTerms;
    private LinearLayout layBtnPolicy;
    private LinearLayout layBtnSubscription;
    private LinearLayout layBtnCancel;
    private LinearLayout layBtnRate;

    private Switch switchHelp;
    private Switch  switchNotification;

    private TextView txtAutoConnect;
    private TextView txtProtocol;
    private TextView txtVpnConnection;
    private TextView txtTitleProtocol;
    private TextView txtTitleAutoConnect;
    private TextView txtGeneral;
    private TextView txtAppearance;
    private TextView txtNotifications;
    private TextView txtNotificationContent;
    private TextView txtHelpUs;
    private TextView txtSiri;
    private TextView txtRateUs;
    private TextView txtSubscriptionInfo;
    private TextView txtSystem;
    private TextView txtHelpUsContent;
    private TextView txtSiriContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Fills the shared fields inherited from BaseActivity with this activity and its root view
        // before any other setup runs.
        thisActivity = this;
        thisContext = this;
        thisView = findViewById(R.id.activity_setting);

        // initUI must run before initTranslate, because initTranslate writes into the TextView
        // fields that initUI looks up; reversing the calls would leave those fields null.
        initUI();
        initTranslate();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Closes the subscription panel on every resume, so it is open only after a tap on the
        // subscription row and is shut again when the user comes back from a screen it opened.
        laySubInfoContainer.setVisibility(View.GONE);
        // A missing or empty stored value falls back to off; e.g. with nothing stored the label
        // shows "Off" and updateAutoConnectStatus writes AUTO_CONNECT_OFF back. Reading here, not
        // in onCreate, shows a value changed while another screen was on top.
        String strAutoConnectType = getInformationFromSystem(Utils.auto_connect_key);
        if (strAutoConnectType == null || strAutoConnectType.equals("")) {
            strAutoConnectType = Utils.AUTO_CONNECT_OFF;
        }
        updateAutoConnectStatus(strAutoConnectType);

        // Same fallback as above, with PROTOCOL_RECOMMENDED as the default that gets stored and
        // shown.
        String strProtocolType = getInformationFromSystem(Utils.protocol_key);
        if (strProtocolType == null || strProtocolType.equals("")) {
            strProtocolType = Utils.PROTOCOL_RECOMMENDED;
        }
        updateProtocolStatus(strProtocolType);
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
        // Fixed English title, replaced by initTranslate when translated texts are loaded.
        txtTitle.setText("Settings");

        layProtocol = findViewById(R.id.lay_protocol);
        layProtocol.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                gotoProtocolActivity();
            }
        });

        layAutoConnect = findViewById(R.id.lay_auto_connect);
        layAutoConnect.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                gotoAutoConnectActivity();
            }
        });

        laySubscription = findViewById(R.id.lay_subscription);
        laySubscription.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The panel opened here is closed by the cancel button and by onResume.
                laySubInfoContainer.setVisibility(View.VISIBLE);
            }
        });

        // Assigned after the listener above is registered, which works because that listener reads
        // the field only when clicked, after initUI has finished.
        laySubInfoContainer = findViewById(R.id.lay_sub_container);
        layBtnTerms = findViewById(R.id.lay_btn_terms);
        layBtnTerms.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) throws JSONException {
                gotoTermsInfoActivity();
            }
        });

        layBtnPolicy = findViewById(R.id.lay_btn_policy);
        layBtnPolicy.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) throws JSONException {
                gotoPrivacyInfoActivity();
            }
        });

        layBtnSubscription = findViewById(R.id.lay_btn_subscription);
        layBtnSubscription.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) throws JSONException {
                gotoSubscriptionInfoActivity();
            }
        });

        layBtnCancel = findViewById(R.id.lay_btn_cancel);
        layBtnCancel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) throws JSONException {
                laySubInfoContainer.setVisibility(View.GONE);
            }
        });

        txtAutoConnect = findViewById(R.id.txt_auto_connect);
        txtProtocol = findViewById(R.id.txt_protocol);

        switchNotification = findViewById(R.id.switch_notification);
        // Both switch listeners are attached before the stored state is applied below, so
        // restoring a switch that changes state fires its listener. e.g. stored "true" turns the
        // switch from off to on and writes "true" again, while stored "false" causes no change and
        // no write.
        switchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The boolean is stored as the string "true" or "false", which the equals("true")
                // checks below compare against.
                setInformationToSystem(Utils.notification_key, isChecked+ "");
            }
        });

        switchHelp = findViewById(R.id.switch_help);
        switchHelp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setInformationToSystem(Utils.help_us_key, isChecked+ "");
            }
        });

        String strNotification = getInformationFromSystem(Utils.notification_key);
        // Any stored text other than exactly "true" leaves the switch off.
        switchNotification.setChecked(strNotification.equals("true"));

        String strHelp = getInformationFromSystem(Utils.help_us_key);
        switchHelp.setChecked(strHelp.equals("true"));

        layBtnRate = findViewById(R.id.lay_btn_rate);
        layBtnRate.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) throws JSONException {
                // Opens the URL held in a string resource with any app that handles ACTION_VIEW.
                // The resolveActivity check makes the tap do nothing when no such app exists,
                // instead of startActivity throwing ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getResources().getString(R.string.google_update_url)));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });

        txtVpnConnection = findViewById(R.id.txt_vpn_connection);
        txtTitleProtocol = findViewById(R.id.txt_title_protocol);
        txtTitleAutoConnect = findViewById(R.id.txt_title_auto_connect);
        txtGeneral = findViewById(R.id.txt_general);
        txtAppearance = findViewById(R.id.txt_appearance);
        txtNotifications = findViewById(R.id.txt_notifications);
        txtNotificationContent= findViewById(R.id.txt_notification_content);
        txtHelpUs = findViewById(R.id.txt_help_us);
        txtSiri = findViewById(R.id.txt_siri);
        txtRateUs = findViewById(R.id.txt_rate_us);
        txtSubscriptionInfo = findViewById(R.id.txt_subscription_info);
        txtSystem = findViewById(R.id.txt_system);
        txtHelpUsContent = findViewById(R.id.txt_help_us_content);
        txtSiriContent = findViewById(R.id.txt_siri_content);
    }

    /**
     * When the translation list is empty, every label keeps its layout text and the title stays
     * "Settings". Otherwise each number is an index handed to getTranslatedText for that label.
     */
    private void initTranslate() {
        if (!Utils.TRANSLATE_TEXTS.isEmpty()) {
            txtTitle.setText(getTranslatedText(60));
            txtVpnConnection.setText(getTranslatedText(67));
            txtTitleProtocol.setText(getTranslatedText(66));
            txtTitleAutoConnect.setText(getTranslatedText(65));
            txtGeneral.setText(getTranslatedText(63));
            txtAppearance.setText(getTranslatedText(62));
            txtNotifications.setText(getTranslatedText(61));
            txtNotificationContent.setText(getTranslatedText(69));
            txtHelpUs.setText(getTranslatedText(70));
            txtSiri.setText(getTranslatedText(72));
            txtRateUs.setText(getTranslatedText(74));
            txtSubscriptionInfo.setText(getTranslatedText(75));
            txtSystem.setText(getTranslatedText(68));
            txtHelpUsContent.setText(getTranslatedText(71));
            txtSiriContent.setText(getTranslatedText(73));
        }
    }

    /**
     * Each goto method starts its target screen and then calls overridePendingTransition, which
     * must follow startActivity directly so the slide animation applies to that transition.
     */
    private void gotoProtocolActivity() {
        Intent intent = new Intent(this, ProtocolActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    private void gotoAutoConnectActivity() {
        Intent intent = new Intent(this, AutoConnectActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    private void gotoSubscriptionInfoActivity() {
        Intent intent = new Intent(this, SubscriptionInfoActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    private void gotoTermsInfoActivity() {
        Intent intent = new Intent(this, TermsInfoActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    private void gotoPrivacyInfoActivity() {
        Intent intent = new Intent(this, PrivacyInfoActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    /**
     * Stores the value before updating the label, so a defaulted value from onResume is saved too.
     * An unrecognised value is still stored, but it matches no case and leaves the label's text as
     * it was.
     */
    private void updateAutoConnectStatus(String str) {
        setInformationToSystem(Utils.auto_connect_key, str);

        switch (str) {
            case Utils.AUTO_CONNECT_OFF:
                txtAutoConnect.setText("Off");
                break;
            case Utils.AUTO_CONNECT_ON_WIFI:
                txtAutoConnect.setText("On Wi-Fi networks");
                break;
            case Utils.AUTO_CONNECT_ALWAYS:
                txtAutoConnect.setText("Always");
                break;
            default:
        }
    }

    /**
     * Stores the value first, as updateAutoConnectStatus does. Only the recommended option takes
     * its label from the translation lookup, and the other options use fixed text. An unknown
     * value leaves txtProtocol unchanged.
     */
    private void updateProtocolStatus(String str) {
        setInformationToSystem(Utils.protocol_key, str);

        switch (str) {
            case Utils.PROTOCOL_RECOMMENDED:
                txtProtocol.setText(getTranslatedText(76));
                break;
            case Utils.PROTOCOL_NORD_LYNX:
                txtProtocol.setText("NordLynx");
                break;
            case Utils.PROTOCOL_IKEV2:
                txtProtocol.setText("IKEv2");
                break;
            case Utils.PROTOCOL_OPENVPN:
                txtProtocol.setText("OpenVPN");
            default:
        }

    }
}
