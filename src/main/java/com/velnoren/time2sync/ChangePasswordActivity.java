/*
 * Screen for changing the signed-in user's password. The button checks the inputs locally against
 * the password held in Utils.USER_INFO, then sends the email, old password and new password to the
 * change-password endpoint. Only a response of exactly "true" updates the in-memory and stored
 * password, so later reads of either match the server.
 */
package com.velnoren.time2sync;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.velnoren.time2sync.network.HttpCall;
import com.velnoren.time2sync.network.HttpRequest;
import com.velnoren.time2sync.util.CustomProgress;
import com.velnoren.time2sync.util.OnMultiClickListener;
import com.velnoren.time2sync.util.Utils;

import java.util.HashMap;

public class ChangePasswordActivity extends BaseActivity {
    private ImageView imgBack;
    private TextView txtTitle;

    private EditText edtOldPassword, edtNewPassword;
    private LinearLayout layBtnReset;
    private String strOldPassword, strNewPassword;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_change_password);
        thisActivity = this;
        thisContext = this;
        thisView = findViewById(R.id.activity_change_password);

        initUI();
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
        txtTitle.setText("Reset Password");

        edtOldPassword = findViewById(R.id.edt_old_password);
        edtNewPassword = findViewById(R.id.edt_new_password);

        layBtnReset = findViewById(R.id.lay_btn_reset);
        layBtnReset.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                strOldPassword = edtOldPassword.getText().toString();
                strNewPassword = edtNewPassword.getText().toString();

                // Checks run in order and stop at the first failure: empty old password, old
                // password not equal to USER_INFO's, empty new password, then a length under 6. A
                // six-character password therefore passes. USER_INFO must be set before this
                // screen is used.
                if (strOldPassword.equals("")) {
                    showToast("Please input old password");
                } else if (!strOldPassword.equals(Utils.USER_INFO.getPassword())) {
                    showToast("Please input correct old password");
                } else if (strNewPassword.equals("")) {
                    showToast("Please input new password");
                } else if (strNewPassword.length() < 6) {
                    showToast("Please input password more than 6 characters");
                }
                else {
                    // When Utils.isTest is set, the fixed value is sent for both fields, and on
                    // success it becomes the saved password in place of the typed text.
                    if (Utils.isTest) {
                        tryResetPassword("123456789", "123456789");
                    } else {
                        tryResetPassword(strOldPassword, strNewPassword);
                    }
                }
            }
        });
    }

    private void tryResetPassword(String strOldPassword, String strNewPassword) {
        // The dialog shown here is dismissed at the start of onResponse for every response.
        showProgressDialog("Loading");

        HttpCall httpCall = new HttpCall();
        httpCall.setMethodtype(1);
        httpCall.setUrl("\n" + Utils.BASE_URL + Utils.API_CHANGE_PASSWORD);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("email", Utils.USER_INFO.getEmail());
        hashMap.put("OldPWD", strOldPassword);
        hashMap.put("NewPWD", strNewPassword);
        httpCall.setParams(hashMap);

        new HttpRequest() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                CustomProgress.dismissDialog();
                // A null or empty response only closes the dialog and shows no toast; any
                // non-empty text other than "true" counts as failure.
                if (response != null && !response.equals("")) {
                    if (response.equals("true")) {
                        // Both copies are updated so that the next old-password check here and the
                        // saved credential match the new value.
                        Utils.USER_INFO.setPassword(strNewPassword);
                        setInformationToSystem(Utils.password_key, strNewPassword);
                        showToast("Password reset successfully");
                    } else {
                        showToast("Password reset failed");
                    }
                }
            }
        }.execute(httpCall);
    }
}
