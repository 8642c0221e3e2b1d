/*
 * Common base for the app's screens, giving them toast and progress-dialog helpers, a private
 * "info" preferences store, device and network lookups, and lookup of translated texts by id. Most
 * helpers use the public thisContext field rather than this. Each subclass must therefore assign
 * thisActivity, thisContext and thisView in onCreate before calling them.
 */
package com.velnoren.time2sync;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velnoren.time2sync.model.TranslateText;
import com.velnoren.time2sync.util.CustomProgress;
import com.velnoren.time2sync.util.Utils;

public class BaseActivity extends AppCompatActivity {
    public AppCompatActivity thisActivity;
    public Context thisContext;
    public View thisView;
    private SharedPreferences pref;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void onResume() {
        super.onResume();
    }

    public void showToast(String text) {
        Toast.makeText(thisContext, text, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String text) {
        CustomProgress.dismissDialog();
        // Dismissing first keeps at most one dialog open, and a finishing activity gets none;
        // thisContext must be an Activity for this cast to work.
        if (!((Activity) thisContext).isFinishing()) {
            CustomProgress.show(thisContext, text, false, null, false);
        }
    }

    public void setInformationToSystem(String key, String value) {
        pref = getSharedPreferences("info", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        // commit writes synchronously, and its boolean result is ignored.
        editor.commit();
    }

    public String getInformationFromSystem(String key) {
        // A missing key returns "", not null.
        return getSharedPreferences("info", MODE_PRIVATE).getString(key, "");
    }

    public String getDeviceUUID() {
        String identifier = null;
        // From Android 10 on, only ANDROID_ID is used; older versions prefer the telephony device
        // id and fall back to ANDROID_ID when it is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            identifier = Settings.Secure.getString(thisContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager tm = (TelephonyManager) thisContext.getSystemService(TELEPHONY_SERVICE);
            if (tm.getDeviceId() != null)
                identifier = tm.getDeviceId();
            else {
                identifier = Settings.Secure.getString(thisContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        return identifier;
    }

    public String getCountryCode() {
        final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getNetworkCountryIso();
    }

    public String getIpAddress() {
        WifiManager wm = (WifiManager) thisContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
    }

    public String getTranslatedText(int textId) {
        String resultText = "";
        TranslateText mTranslateText;
        // Linear scan: the first entry with a matching id wins, and an unmatched id or an empty
        // list yields "".
        for (int i = 0; i < Utils.TRANSLATE_TEXTS.size(); i++) {
            mTranslateText = Utils.TRANSLATE_TEXTS.get(i);
            if (textId == mTranslateText.getMainStaticTextId()) {
                resultText = mTranslateText.getTranslatedText();
                break;
            }
        }
        return resultText;
    }
}
