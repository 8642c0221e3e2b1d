/*
 * Builds the profile screen: it shows the signed-in user's email from Utils.USER_INFO and the
 * build version, and wires each row to an action such as settings, subscription, password change,
 * support mail, web pages, account deletion or logout. Deleting asks for confirmation, sends the
 * user's email through HttpCall and HttpRequest, and on a "true" reply follows the same logout
 * path as the logout row. Logout resets the shared server and user state in Utils, clears the
 * "info" preferences and replaces the host activity with LoginActivity. Labels are overwritten
 * with translated text only when Utils.TRANSLATE_TEXTS has entries.
 */
package com.velnoren.time2sync.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnoren.time2sync.BuildConfig;
import com.velnoren.time2sync.ChangePasswordActivity;
import com.velnoren.time2sync.LoginActivity;
import com.velnoren.time2sync.R;
import com.velnoren.time2sync.SettingActivity;
import com.velnoren.time2sync.SubscriptionActivity;
import com.velnoren.time2sync.model.User;
import com.velnoren.time2sync.network.HttpCall;
import com.velnoren.time2sync.network.HttpRequest;
import com.velnoren.time2sync.util.OnMultiClickListener;
import com.velnoren.time2sync.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class ProfileFragment extends BaseFragment {
    private TextView txtTopTitle, txtEmail, txtVersion, txtLogout;
    private ImageView imgSetting;
    private LinearLayout laySubscription;
    private LinearLayout layBtnContact, layBtnSupport, layBtnResetPassword, layBtnInstruction, layBtnDelete, layBtnLogout;
    private TextView txtSubscribe, txtTitleSupport, txtThreat, txtSupport, txtContactUs, txtOtherLinks, txtResetPassword, txtInstructions,
    txtDeleteAccount, txtSubscribeDescription;

    /**
     * Only assigned inside logOut, where it is used to wipe the stored "info" preferences.
     */
    private SharedPreferences pref;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_profile, container, false);
        txtTopTitle = v.findViewById(R.id.txt_top_title);
        // Unlike the labels in initTranslate, the title is set without first checking whether any
        // translations are loaded.
        txtTopTitle.setText(getTranslatedText(48));

        imgSetting = v.findViewById(R.id.img_setting);
        imgSetting.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                gotoSettingsActivity();
            }
        });

        laySubscription = v.findViewById(R.id.lay_subscription);
        laySubscription.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                gotoSubscriptionActivity();
            }
        });

        layBtnContact = v.findViewById(R.id.lay_btn_contact);
        layBtnContact.setOnClickListener(new OnMultiClickListener() {
            // The listener method declares JSONException, so click bodies may throw it without
            // catching it here.
            @Override
            public void onMultiClick(View view) throws JSONException {
                sendEmailToSupport();
            }
        });

        layBtnInstruction = v.findViewById(R.id.lay_btn_instruction);
        layBtnInstruction.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) throws JSONException {
                openInstructionInBrowser();
            }
        });

        layBtnSupport = v.findViewById(R.id.lay_btn_support);
        layBtnSupport.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) throws JSONException {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.support_url)));
                // If no installed app can open the support URL, the click does nothing instead of
                // starting an activity.
                if (browserIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(browserIntent);
                }
            }
        });

        layBtnResetPassword = v.findViewById(R.id.lay_btn_reset_password);
        layBtnResetPassword.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) throws JSONException {
                gotoChangePasswordActivity();
            }
        });

        txtEmail = v.findViewById(R.id.txt_email);
        // Read once when the view is created, so a later change to USER_INFO is not shown until
        // the view is rebuilt.
        txtEmail.setText(Utils.USER_INFO.getEmail());

        layBtnDelete = v.findViewById(R.id.lay_btn_delete);
        layBtnDelete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) throws JSONException {
                showConfirmDelete();
            }
        });

        txtVersion = v.findViewById(R.id.txt_version);
        txtVersion.setText("App version " + BuildConfig.VERSION_NAME);

        layBtnLogout = v.findViewById(R.id.lay_btn_logout);
        layBtnLogout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) throws JSONException {
                logOut();
            }
        });

        txtLogout = v.findViewById(R.id.txt_logout);
        txtSubscribe = v.findViewById(R.id.txt_subscribe_now);
        txtTitleSupport = v.findViewById(R.id.txt_title_support);
        txtThreat = v.findViewById(R.id.txt_threat);
        txtSupport = v.findViewById(R.id.txt_support);
        txtContactUs = v.findViewById(R.id.txt_contact_us);
        txtOtherLinks = v.findViewById(R.id.txt_other_links);
        txtResetPassword = v.findViewById(R.id.txt_reset_password);
        txtInstructions = v.findViewById(R.id.txt_instruction);
        txtDeleteAccount = v.findViewById(R.id.txt_delete_account);
        txtSubscribeDescription = v.findViewById(R.id.txt_subscribe_description);

        // Runs last because it writes into the TextViews found just above; calling it earlier
        // would hit null fields.
        initTranslate();
        return v;
    }

    private void initTranslate(){
        // With no translations loaded, every label keeps the text defined in the layout.
        if (!Utils.TRANSLATE_TEXTS.isEmpty()) {
            txtLogout.setText(getTranslatedText(49));
            txtSubscribe.setText(getTranslatedText(50));
            txtTitleSupport.setText(getTranslatedText(51));
            txtThreat.setText(getTranslatedText(52));
            txtSupport.setText(getTranslatedText(53));
            txtContactUs.setText(getTranslatedText(54));
            txtOtherLinks.setText(getTranslatedText(55));
            txtResetPassword.setText(getTranslatedText(56));
            txtInstructions.setText(getTranslatedText(57));
            txtDeleteAccount.setText(getTranslatedText(59));

            // A package id of exactly 1 picks text 110 for the subscription description; any other
            // id, including 0, picks text 111.
            if (Utils.USER_INFO.getPackageId() == 1) {
                txtSubscribeDescription.setText(getTranslatedText(110));
            } else {
                txtSubscribeDescription.setText(getTranslatedText(111));
            }
        }
    }

    /**
     * ACTION_SENDTO with a bare "mailto:" URI limits the chooser to mail apps, and EXTRA_EMAIL
     * must be a String array. If no mail app exists, the exception is only logged and the user
     * sees nothing.
     */
    private void sendEmailToSupport() {
        try{
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {Utils.EMAIL_SUPPORT});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "App feedback" );
            startActivity(emailIntent);
        } catch (ActivityNotFoundException n){
            n.printStackTrace();
        }
    }

    private void gotoSettingsActivity(){
        Intent in = new Intent(getActivity(), SettingActivity.class);
        startActivity(in);
    }

    private void gotoSubscriptionActivity(){
        Intent in = new Intent(getActivity(), SubscriptionActivity.class);
        startActivity(in);
    }

    private void gotoChangePasswordActivity(){
        Intent in = new Intent(getActivity(), ChangePasswordActivity.class);
        startActivity(in);
    }

    private void openInstructionInBrowser(){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.BANANA_INSTRUCTION_URL));
        startActivity(intent);
    }

    /**
     * Finishing the host activity keeps the back button from returning to the profile of a user
     * who has logged out.
     */
    private void gotoLoginActivity(){
        Intent in = new Intent(getActivity(), LoginActivity.class);
        startActivity(in);
        getActivity().finish();
    }

    /**
     * Deletion only starts from the Confirm button; Cancel, the back key or a tap outside
     * (setCancelable) just dismiss the dialog.
     */
    private void showConfirmDelete(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setCancelable(true);
        dialogBuilder.setTitle("Notice");
        dialogBuilder.setMessage("Are you sure to delete this account?");
        dialogBuilder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                tryDeleteAccount();
            }
        });
        dialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        dialogBuilder.create().show();
    }

    /**
     * Sends the delete request asynchronously with method type code 1 and the user's email as its
     * only parameter. The reply is handled on the callback, not returned here.
     */
    private void tryDeleteAccount() {
        HttpCall httpCall = new HttpCall();
        httpCall.setMethodtype(1);
        httpCall.setUrl("\n" + Utils.BASE_URL + Utils.API_DELETE_ACCOUNT);

        HashMap<String, String> params = new HashMap<>();
        // In test mode a fixed address is sent instead of the signed-in user's email.
        if (Utils.isTest) {
            params.put("email", "test@mail.example");
        } else {
            params.put("email", Utils.USER_INFO.getEmail());
        }
        httpCall.setParams(params);

        HttpRequest request = new HttpRequest() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // A null or empty reply is ignored without any message. Only the exact string
                // "true" counts as success and logs the user out; any other text shows the failure
                // toast.
                if (response != null && !response.equals("")) {
                    if (response.equals("true")) {
                        Toast.makeText(getContext(), "Delete success", Toast.LENGTH_SHORT).show();
                        logOut();
                    } else {
                        Toast.makeText(getContext(), "Delete failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        request.execute(httpCall);
    }

    /**
     * Replaces the user and clears the server lists and the selected server in Utils, so other
     * screens cannot see the old account's data. It then clears stored preferences with an
     * asynchronous apply() and opens the login screen. It needs an attached fragment, because
     * getContext() is used for the preferences.
     */
    private void logOut(){
        Utils.USER_INFO = new User();
        Utils.SERVERS = new ArrayList<>();
        Utils.FAV_SERVERS = new ArrayList<>();
        Utils.SELECTED_SERVER = null;

        pref = getContext().getSharedPreferences("info", Context.MODE_PRIVATE);
        pref.edit().clear().apply();
        gotoLoginActivity();
    }
}
