/*
 * Shows VPN connection statistics: a status label and icon, the IP address, download and upload
 * speed and elapsed time, with titles filled from translated texts. onCreateView binds the views,
 * applies translations and draws the state read from Utils.IS_CONNECTED. Between onResume and
 * onPause a local broadcast receiver for the "connectionState" action passes each intent to
 * detectOpenVPNConnection. That method redraws the status and copies part of the byte values and
 * the duration into static Utils fields.
 */
package com.velnoren.time2sync.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velnoren.time2sync.R;
import com.velnoren.time2sync.util.Utils;

public class StatisticFragment extends BaseFragment {

    // Top Static Part
    private TextView txtTopTitle;

    private ImageView imgSetting;

    // Middle Static Part - Vpn Speed, Duration and Status
    private TextView txtDownSpeed;
    private TextView txtUpSpeed;
    private TextView txtVpnStatus;
    private TextView txtIpAddress;
    private TextView txtDuration;

    private ImageView imgVpnStatus;

    // Bottom Static Part - Status, Download, Upload, IP Address
    private TextView txtTitleStatus;
    private TextView txtDownload;
    private TextView txtUpload;
    private TextView txtTitleIp;
    private TextView txtTitleProtocol;
    private TextView txtConnectionTime;


    /**
     * Status captions for the two states. Only initTranslate sets them, and they stay null when no
     * translated texts are loaded.
     */
    private String strConnected;
    private String strNotConnected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistic, container, false);

        txtTopTitle = view.findViewById(R.id.txt_top_title);
        txtTopTitle.setText(getTranslatedText(41));

        imgSetting = view.findViewById(R.id.img_setting);
        imgSetting.setVisibility(View.GONE);

        txtDownSpeed = view.findViewById(R.id.txt_down_speed);
        txtUpSpeed = view.findViewById(R.id.txt_up_speed);
        txtIpAddress = view.findViewById(R.id.txt_ip_address);
        txtVpnStatus = view.findViewById(R.id.txt_vpn_status);
        imgVpnStatus = view.findViewById(R.id.img_vpn_status);
        txtDuration = view.findViewById(R.id.txt_duration);
        txtTitleStatus = view.findViewById(R.id.txt_title_status);
        txtDownload = view.findViewById(R.id.txt_download);
        txtUpload = view.findViewById(R.id.txt_upload);
        txtTitleIp = view.findViewById(R.id.txt_title_ip);
        txtTitleProtocol = view.findViewById(R.id.txt_title_protocol);
        txtConnectionTime = view.findViewById(R.id.txt_connection_time);

        // Must run before the status is drawn, because showConnectedStatus and
        // showDisconnectedStatus write strConnected or strNotConnected into the status label.
        initTranslate();

        if (Utils.IS_CONNECTED)
            showConnectedStatus();
        else
            showDisconnectedStatus();

        return view;
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so broadcasts stop updating the views while the
        // fragment is paused.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver,
                new IntentFilter("connectionState"));

    }

    private void initTranslate() {
        // With an empty translation list the title views keep their layout text and the two status
        // strings stay null.
        if (!Utils.TRANSLATE_TEXTS.isEmpty()) {
            strConnected = getTranslatedText(40);
            strNotConnected = getTranslatedText(42);

            txtTitleStatus.setText(getTranslatedText(103));
            txtDownload.setText(getTranslatedText(43));
            txtUpload.setText(getTranslatedText(44));
            txtTitleIp.setText(getTranslatedText(31));
            txtTitleProtocol.setText(getTranslatedText(47));
            txtConnectionTime.setText(getTranslatedText(46));
        }
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception from reading the intent, such as a NullPointerException when an extra
            // is missing, is printed and swallowed; views updated before the failure keep their
            // new values.
            try {
                detectOpenVPNConnection(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void showConnectedStatus() {
        txtVpnStatus.setText(strConnected);
        Drawable drawable = getResources().getDrawable(R.drawable.img_statistic_connected);
        imgVpnStatus.setImageDrawable(drawable);
        txtIpAddress.setText(Utils.SELECTED_SERVER.getIp());
    }

    private void showDisconnectedStatus() {
        txtVpnStatus.setText(strNotConnected);
        Drawable drawable = getResources().getDrawable(R.drawable.img_statistic_disconnected);
        imgVpnStatus.setImageDrawable(drawable);
        txtIpAddress.setText(Utils.LOCAL_IP_ADDRESS);
        // The disconnected state resets both speeds to 0.0 and the duration to 00:00:00, and shows
        // the local address instead of the server's.
        txtDownSpeed.setText("0.0");
        txtUpSpeed.setText("0.0");
        txtDuration.setText("00:00:00");
    }


    /**
     * Any state other than exactly "CONNECTED" (case-sensitive) is drawn as disconnected; a
     * missing "state" extra throws NullPointerException.
     */
    public void detectOpenVPNConnection(Intent intent) {
        String connectionState = intent.getStringExtra("state");

        if (connectionState.equals("CONNECTED")) {
            showConnectedStatus();

            //Update Download Speed
            String downSpeed = intent.getStringExtra("byteIn");
            // The byteIn extra carries two values joined by "-". The part after the first dash is
            // shown as the speed and the part before it is saved in Utils.BYTE_IN, so "12-3" shows
            // "3" and stores "12". Without a dash neither the label nor the stored value changes.
            if (downSpeed.split("-").length > 1) {
                txtDownSpeed.setText(downSpeed.split("-")[1]);
                Utils.BYTE_IN = downSpeed.split("-")[0];
            }

            //Update Upload Speed
            String upSpeed = intent.getStringExtra("byteOut");
            // Same split as the download value, applied to byteOut and Utils.BYTE_OUT.
            if (upSpeed.split("-").length > 1) {
                txtUpSpeed.setText(upSpeed.split("-")[1]);
                Utils.BYTE_OUT = upSpeed.split("-")[0];
            }

            //Update Duration
            String duration = intent.getStringExtra("duration");
            txtDuration.setText(duration);
            Utils.CONNECT_DURATION = duration;
        } else {
            showDisconnectedStatus();
        }
    }
}
