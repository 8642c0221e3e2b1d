/*
 * Main VPN screen: it restores the chosen server, shows its flag and IP, and drives an OpenVPN
 * connection through OpenVpnApi while mirroring the state in the UI. Connection state lives in the
 * global Utils.IS_CONNECTED and IS_CONNECTING flags, which in this class only the three
 * show*Status methods set, so the buttons, onResume and the broadcast receiver all work from the
 * same flags. A connect request first passes through VpnService.prepare; if consent is needed, the
 * system dialog returns through onActivityResult, which retries the connect. While the fragment is
 * resumed, a local receiver for "connectionState" maps the service's state strings onto
 * setOpenVPNStatus.
 */
package com.velnoren.time2sync.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.VpnService;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velnoren.time2sync.MainActivity;
import com.velnoren.time2sync.R;
import com.velnoren.time2sync.SubscriptionActivity;
import com.velnoren.time2sync.model.Server;
import com.velnoren.time2sync.util.OnMultiClickListener;
import com.velnoren.time2sync.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONException;

public class HomeFragment extends BaseFragment {

    private CircleImageView imgFlag;

    private TextView txtIpAddress;

    private ImageView imgStatus;
    
    private TextView txtStatus;

    private TextView txtChangeServer;

    private TextView txtPrivate;

    private TextView txtTitleIp;

    private LinearLayout layBtnConnect;

    private LinearLayout layBtnDisconnect;
    
    MyCountDownTimer countTimer;

    private LinearLayout layContainerConnected;
    
    private LinearLayout layContainerDisconnected;
    
    ImageView imgMap;

    private LinearLayout layContainerUpdate;

    private TextView txtUpdateTitle;

    private TextView txtUpdateContents;

    private LinearLayout layBtnUpdate;

    private LinearLayout layBtnChangeServer;

    //region OpenVPN Related Fields
    public OpenVPNThread openVPNThread = new OpenVPNThread();

    public OpenVPNService openVPNService = new OpenVPNService();

    /**
     * The status texts are filled by initTranslate; they stay empty when no translations are
     * loaded, so the status label then shows blank.
     */
    private String strNotConnected = "";

    private String strConnecting = "";

    private String strConnected = "";
    //endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // Init Selected Server
        String lastSelectedServer = getInformationFromSystem(Utils.last_server_key);
        // A saved server JSON takes priority. Otherwise the first loaded server is used; with an
        // empty list, SELECTED_SERVER keeps whatever value it already had.
        if(lastSelectedServer != null && !lastSelectedServer.equals("")){
            Utils.SELECTED_SERVER = new Gson().fromJson(lastSelectedServer, Server.class);
        } else {
            if(!Utils.SERVERS.isEmpty()){
                Utils.SELECTED_SERVER = Utils.SERVERS.get(0);
            }
        }

        imgMap = view.findViewById(R.id.img_close);
        imgMap.setImageDrawable(getResources().getDrawable(R.drawable.img_map_pin));

        txtStatus       = view.findViewById(R.id.txt_status);
        imgStatus       = view.findViewById(R.id.img_status);
        // The names are crossed with the ids: layContainerDisconnected holds
        // lay_container_connect, the layout shown while not connected, and layContainerConnected
        // holds the disconnect layout.
        layContainerDisconnected   = view.findViewById(R.id.lay_container_connect);
        layContainerConnected = view.findViewById(R.id.lay_container_disconnect);

        layBtnConnect = view.findViewById(R.id.lay_button_connect);
        layBtnConnect.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (Utils.SELECTED_SERVER == null) {
                    showShortToast("Please select server first");
                } else {
                    connectOpenVPN();
                }
            }
        });
        layBtnDisconnect = view.findViewById(R.id.lay_button_disconnect);
        layBtnDisconnect.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // stopOpenVPN returns false only when stopping throws, in which case no toast is
                // shown and the UI is not reset.
                if(stopOpenVPN()) {
                    showShortToast("Disconnect Successfully");
                }
            }
        });

        layBtnChangeServer  = view.findViewById(R.id.lay_btn_change_server);
        layBtnChangeServer.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                gotoServerFragment();
            }
        });

        imgFlag             = view.findViewById(R.id.img_flag);
        txtIpAddress        = view.findViewById(R.id.txt_ip_address);
        txtPrivate          = view.findViewById(R.id.txt_private);
        txtChangeServer     = view.findViewById(R.id.txt_change_server);
        txtTitleIp          = view.findViewById(R.id.txt_title_ip);
        // Runs only when a server is chosen. The flag arrives as Base64 image bytes, which Glide
        // decodes into a bitmap, showing the ca_flag drawable until the load finishes.
        if (Utils.SELECTED_SERVER != null) {
            byte[] bytes = Base64.decode(Utils.SELECTED_SERVER.getImage(), Base64.DEFAULT);
            RequestBuilder<Bitmap> request = Glide.with(getContext()).asBitmap()
                    .load(bytes)
                    .placeholder(R.drawable.ca_flag);
            request.into(imgFlag);

            txtIpAddress.setText(Utils.SELECTED_SERVER.getIp());
        }

        layContainerUpdate        = view.findViewById(R.id.lay_container_update);
        layContainerUpdate.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {

            }
        });
        txtUpdateTitle          = view.findViewById(R.id.txt_update_title);
        txtUpdateContents       = view.findViewById(R.id.txt_update_contents);
        layBtnUpdate            = view.findViewById(R.id.lay_btn_update);
        layBtnUpdate.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) throws JSONException {
                // resolveActivity returns null when no app can open the URL. startActivity would
                // then throw ActivityNotFoundException, so the click does nothing instead.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.UPDATE_URL));
                // Verify, that intent will resolve to an activity
                if (browserIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(browserIntent);
                }
            }
        });

        // Hands this status label to MainActivity's static field so the activity can write to the
        // same view; the field is replaced each time this view is recreated.
        MainActivity.txtStatus = view.findViewById(R.id.txt_status);

        // The update banner shows only when an update is flagged and the build is not in test
        // mode.
        if(Utils.UPDATE_STATUS && !Utils.isTest) {
            layContainerUpdate.setVisibility(View.VISIBLE);
        } else {
            layContainerUpdate.setVisibility(View.GONE);
        }

        initTranslate();

        return view;
    }

    public HomeFragment() {

    }

    @Override
    public void onPause() {
        // The receiver is registered only between onResume and onPause, so state broadcasts reach
        // the views only while the fragment is in the foreground. onResume then re-syncs the views
        // from Utils.IS_CONNECTED to cover anything missed in the gap.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver,
                new IntentFilter("connectionState"));
        if(Utils.IS_CONNECTED) {
            showConnectedStatus();
        } else {
            showDisconnectedStatus();
        }
    }

    /**
     * Runs from onCreateView, so strConnecting and strNotConnected are set before the first
     * onResume calls the status methods that read them.
     */
    private void initTranslate() {
        if (!Utils.TRANSLATE_TEXTS.isEmpty()) {
            strConnecting = getTranslatedText(100);
            strNotConnected = getTranslatedText(26);
            txtChangeServer.setText(getTranslatedText(32));
            txtTitleIp.setText(getTranslatedText(31));
            txtPrivate.setText(getTranslatedText(33));
            txtUpdateTitle.setText(getTranslatedText(34));
        }
    }

    /**
     * Stops any tunnel before switching, replaces the fragment in fragment_container, and selects
     * the dashboard tab so the bottom navigation matches the screen shown.
     */
    private void gotoServerFragment() {
        stopOpenVPN();

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment nextFragment = new ServerFragment();
        transaction.replace(R.id.fragment_container, nextFragment).commit();

        BottomNavigationView navView = getActivity().findViewById(R.id.navigation);
        navView.setSelectedItemId(R.id.navigation_dashboard);
    }

    //region OpenVPN Functions
    private void connectOpenVPN() {
        // Works as a toggle: with no server it warns, when IS_CONNECTED is false it connects, and
        // when it is true it disconnects instead.
        if (Utils.SELECTED_SERVER == null) {
            showShortToast("Please select server first");
        } else if (!Utils.IS_CONNECTED) {
            // A non-null intent means VPN consent is still needed; the consent screen opens, and
            // onActivityResult connects once it is granted.
            Intent intent = VpnService.prepare(getContext());
            if (intent != null) {
                startActivityForResult(intent, 1);
                return;
            }
            // Passes the second certificate entry's file contents as the config, so at least two
            // entries are required or get(1) throws IndexOutOfBoundsException. CR and LF are
            // stripped from the IP, and the stored e-mail and password are used for login. The UI
            // moves to connecting only if startVpn returned true; the broadcast receiver reports
            // the real outcome later.
            if (startVpn(readBytesFromString(Utils.SELECTED_SERVER.getCertificates().get(1).getFileBytes()),
                    Utils.SELECTED_SERVER.getIp().replaceAll("(\r|\n)", ""),
                    Utils.USER_INFO.getEmail(),
                    Utils.USER_INFO.getPassword())) {
                setOpenVPNStatus("connecting");
            }
        } else {
            if(stopOpenVPN()) {
                showShortToast("Disconnect Successfully");
            }
        }
    }

    /**
     * Encodes the text to UTF-8 bytes and decodes them back, returning an equal string. If
     * getBytes reports an unsupported encoding, the error is logged and "" is returned.
     */
    private String readBytesFromString(String certificateBase64) {
        String stringFromBytes = "";
        try {
            byte[] content = certificateBase64.getBytes("UTF-8");
            stringFromBytes = new String(content, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e("TAG", "Error encoding string to bytes", e);
        }
        return stringFromBytes;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the consent request in connectOpenVPN. On approval the connect is
        // retried, and prepare then returns null; if consent is denied, nothing changes.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            connectOpenVPN();
        }
    }

    /**
     * A RemoteException from the VPN service becomes a toast and a false result, so connectOpenVPN
     * leaves the status unchanged.
     */
    private boolean startVpn(String stringFile, String ServerIPAddress, String UserName, String Password) {
        try {
            OpenVpnApi.startVpn(new ArrayList<>(), getContext(), stringFile, ServerIPAddress, UserName, Password);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            showShortToast("Connect failed");
            return false;
        }
    }

    /**
     * Calls the static OpenVPNThread.stop and resets the UI to disconnected at once, without
     * waiting for a DISCONNECTED broadcast. Any exception yields false and leaves the UI as it
     * was.
     */
    public boolean stopOpenVPN() {
        try {
            OpenVPNThread.stop();
            setOpenVPNStatus("connect");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * "connect" means the idle state with the connect button, so it shows the disconnected layout;
     * any unknown word also falls back to the disconnected layout.
     */
    public void setOpenVPNStatus(String status) {
        if (status.equals("connect")) {
            showDisconnectedStatus();
        } else if (status.equals("connecting")) {
            showConnectingStatus();
        } else if (status.equals("connected")) {
            showConnectedStatus();
        } else {
            showDisconnectedStatus();
            Log.d("--test--", "disconnect-2");
        }
    }

    private void showConnectedStatus() {
        Utils.IS_CONNECTING = false;
        Utils.IS_CONNECTED = true;
        layContainerDisconnected.setVisibility(View.GONE);
        layContainerConnected.setVisibility(View.VISIBLE);

        imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.img_status_connect));

        // Users with package id 1 are cut off once MainActivity.connectedCount exceeds 300. For
        // example, at 301 the tunnel is stopped, stopOpenVPN resets the UI, and the subscription
        // screen opens. onResume calls this method too, so the check runs again whenever the
        // screen returns while connected.
        if(Utils.USER_INFO.getPackageId() == 1
                && 300 < MainActivity.connectedCount) {
            showShortToast("Please subscribe");
            stopOpenVPN();
            gotoSubscriptionActivity();
        }
    }

    private void gotoSubscriptionActivity() {
        Intent intent = new Intent(getActivity(), SubscriptionActivity.class);
        startActivity(intent);
    }

    /**
     * Shared by stopOpenVPN, the DISCONNECTED broadcast and unknown states; it clears both global
     * flags together.
     */
    private void showDisconnectedStatus() {
        Utils.IS_CONNECTING = false;
        Utils.IS_CONNECTED = false;
        layContainerConnected.setVisibility(View.GONE);
        layContainerDisconnected.setVisibility(View.VISIBLE);
        txtStatus.setText(strNotConnected);
        imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.img_status_disconnect));
    }

    /**
     * Keeps the disconnected container visible, so only the label, the icon and the flags
     * distinguish connecting from idle.
     */
    private void showConnectingStatus() {
        Utils.IS_CONNECTING = true;
        Utils.IS_CONNECTED = false;
        layContainerConnected.setVisibility(View.GONE);
        layContainerDisconnected.setVisibility(View.VISIBLE);
        txtStatus.setText(strConnecting);
        imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.img_status_disconnect));
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Catches every exception from state handling, so a failing update is logged instead
            // of escaping onReceive.
            try {
                detectOpenVPNConnection(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    public void detectOpenVPNConnection(Intent intent) {
        // Broadcasts without a "state" extra are ignored, and states not listed below change
        // nothing.
        if (intent.getStringExtra("state") != null) {
            String status = intent.getStringExtra("state");
            switch (status) {
                case "CONNECTED":
                    setOpenVPNStatus("connected");
                    break;

                case "DISCONNECTED":
                    setOpenVPNStatus("connect");
                    // After the UI is reset, the service status is returned to its default through
                    // the instance this fragment holds.
                    openVPNService.setDefaultStatus();
                    break;

                case "WAIT":
                    Log.d("--test--", "wait status");
                    break;

                case "AUTH":
                    // AUTH bypasses setOpenVPNStatus but produces the same connecting view and
                    // flags as "connecting".
                    showConnectingStatus();
                    Log.d("--test--", "auth checking");
                    break;

                case "RECONNECTING":
                    setOpenVPNStatus("connecting");
                    Log.d("--test--", "reconnecting");
                    break;

                case "NONETWORK":
                    // Shows only a toast; the connection flags and layout stay as they were.
                    showShortToast("No Internet");
                    break;
            }
        }
    }
    //endregion

    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Cancels through the outer countTimer field, so that field must refer to this same
            // timer for the cancel to take effect.
            if(Utils.IS_CONNECTED) {
                countTimer.cancel();
            }
        }

        @Override
        public void onFinish() {
            // Stops the tunnel thread directly; unlike stopOpenVPN, this does not reset the UI or
            // the global flags.
            if(Utils.IS_CONNECTED) {
                openVPNThread.stop();
            }
        }
    }
}
