/*
 * Runs the sign-in screen. It has a two-step email-then-password form and a Google sign-in button.
 * It also signs in again by itself with credentials saved from an earlier session once the
 * push-messaging token request completes. The form, Google and automatic paths all end in tryLogin
 * or tryGoogleLogin, which post the email, device token and country to the server; on a parsable
 * reply they fill the static Utils user, plan and server fields and then open MainActivity.
 * onCreate also fetches an app-level auth token in the background when Utils.AUTH_TOKEN is empty.
 * The fcmToken and userCountryCode fields are shared by these calls, and initUI must run before
 * initTranslate because the latter writes into views the former looks up.
 */
package com.velnoren.time2sync;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnoren.time2sync.model.Certificate;
import com.velnoren.time2sync.model.Plan;
import com.velnoren.time2sync.model.PlanFeature;
import com.velnoren.time2sync.model.Server;
import com.velnoren.time2sync.model.User;
import com.velnoren.time2sync.network.HttpCall;
import com.velnoren.time2sync.network.HttpRequest;
import com.velnoren.time2sync.util.CustomProgress;
import com.velnoren.time2sync.util.OnMultiClickListener;
import com.velnoren.time2sync.util.Utils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate sets thisActivity, thisContext and thisView, which are inherited from BaseActivity. The
 * keys this screen reads and writes in storage (email, password, Google flag, auth token) are what
 * let a later launch sign in without the form.
 */
public class LoginActivity extends BaseActivity {

    private ImageView imgClose;
    private LinearLayout layBtnLogin;
    private LinearLayout layBtnRegister;

    /**
     * Both are re-read from the edit texts on every login-button click, so they hold the current
     * field contents rather than values from an earlier step.
     */
    private String strUserEmail;
    private String strUserPassword;

    private EditText edtEmail;
    private EditText edtPassword;

    /**
     * Only one of these two containers is shown at a time. The login button and the close icon
     * test their visibility to tell which step of the form is active.
     */
    private LinearLayout layEmail, layPassword;
    GoogleSignInClient mGoogleSignInClient;
    SignInButton signInButton;
    /**
     * Request code passed to startActivityForResult in googleSignIn and matched in
     * onActivityResult; that handler ignores results that arrive with any other code.
     */
    int RC_SIGN_IN = 0;
    private TextView txtLogin;
    private TextView txtNoAccount;
    private TextView txtSignUp;
    private TextView txtContinue;
    private TextView txtEmail;
    private TextView txtPassword;
    private TextView txtAgree;
    private TextView txtLoginGoogle;
    private LinearLayout layGoogle;
    /**
     * Stays empty until the messaging token task succeeds. While it is empty, tryLogin and
     * tryGoogleLogin replace it with "fbtoken_" plus the email, and that placeholder stays in the
     * field for later calls.
     */
    private String fcmToken = "";
    /**
     * Overwritten by getCountryCode at the start of each login call; "us" is also the fallback
     * when that returns an empty value.
     */
    private String userCountryCode = "us";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        thisActivity = this;
        thisContext = this;
        thisView = findViewById(R.id.activity_login);

        // initUI has to come first: initTranslate writes into the TextViews and EditTexts that
        // initUI looks up, and would meet unset references otherwise.
        initUI();
        initTranslate();

        // The automatic sign-in waits on this task, so that when the task succeeds the real device
        // token goes out with the login request.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w("LoginActivity", "Fetching FCM registration token failed", task.getException());
                    String email = getInformationFromSystem(Utils.email_key);
                    String password = getInformationFromSystem(Utils.password_key);
                    if(email != null && !email.equals("")) {
                        // The flag is stored as "false" by tryLogin and as "true" by
                        // tryGoogleLogin. Any stored value other than "false" takes the Google
                        // path, which sends only the email.
                        if (getInformationFromSystem(Utils.google_login_key).equals("false")) {
                            tryLogin(email, password);
                        } else {
                            tryGoogleLogin(email);
                        }
                    }
                    // Returning here keeps the success code below from calling getResult on a
                    // failed task.
                    return;
                }
                // Get new FCM registration token
                fcmToken = task.getResult();
                Log.w("MyFirebaseMsgService", "fbtoken >>> " + fcmToken);
                // Same automatic sign-in as the failure branch, now with the real token in
                // fcmToken. When no email was saved nothing happens, and the user stays on the
                // form.
                String email = getInformationFromSystem(Utils.email_key);
                String password = getInformationFromSystem(Utils.password_key);
                if(email != null && !email.equals("")) {
                    if (getInformationFromSystem(Utils.google_login_key).equals("false")) {
                        tryLogin(email, password);
                    } else {
                        tryGoogleLogin(email);
                    }
                }
            }
        });

        // The auth token is only requested when the in-memory copy is empty. The request runs in
        // the background and holds up neither the form nor the automatic sign-in started above.
        if(Utils.AUTH_TOKEN.equals("") || Utils.AUTH_TOKEN.equals(null)){
            try {
                getAuthToken();
            } catch (JSONException e) {
                // JSONObject.put inside getAuthToken declares JSONException; rethrowing it
                // unchecked lets onCreate keep its overridden signature.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Looks up the views and wires the listeners. The login-button listener reads layEmail,
     * layPassword and the edit texts, which are assigned further down. This works because
     * listeners only run after initUI has returned.
     */
    private void initUI() {
        imgClose = findViewById(R.id.img_close);
        imgClose.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Close acts as a back step. From the password step it returns to the email step
                // and keeps the typed email; from the email step it closes the activity.
                if(layPassword.getVisibility() == View.VISIBLE) {
                    layPassword.setVisibility(View.GONE);
                    layEmail.setVisibility(View.VISIBLE);
                }
                else {
                    finish();
                }
            }
        });

        layBtnLogin = findViewById(R.id.lay_btn_login);
        layBtnLogin.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) throws JSONException {                strUserEmail = edtEmail.getText().toString();
            strUserPassword = edtPassword.getText().toString();

            if (layEmail.getVisibility() == View.VISIBLE) {
                if (strUserEmail.equals("")) {
                    showToast("Please input email");
                } else {
                    layEmail.setVisibility(View.GONE);
                    layPassword.setVisibility(View.VISIBLE);
                    edtPassword.requestFocus();
                }
            } else if (layPassword.getVisibility() == View.VISIBLE) {
                if (strUserPassword.equals("")) {
                    showToast("Please input password");
                } else {

                    // When Utils.isTest is set, a fixed account replaces whatever was typed.
                    if(Utils.isTest){
                        tryLogin("tester@sample.example", "YOUR_TEST_PASSWORD");
                    }
                    else {
                        tryLogin(strUserEmail, strUserPassword);
                    }

                }
            }
        }
        });
        layBtnLogin.requestFocus();


        layEmail = findViewById(R.id.lay_email);
        layPassword = findViewById(R.id.lay_password);

        edtEmail = findViewById(R.id.edt_email);
        edtEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard "Next" action or a hardware Enter press clicks the login button,
                // which moves on to the password step. Checking ACTION_DOWN makes one Enter
                // keystroke click once, not on both its down and up events.
                if (actionId == EditorInfo.IME_ACTION_NEXT || ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    layBtnLogin.performClick();
                    return true;
                }
                else {
                    return false;
                }
            }
        });

        edtPassword = findViewById(R.id.edt_password);
        edtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the password field the keyboard action is "Done". It also clicks the login
                // button, which now starts the login because the password step is the visible one.
                if (actionId == EditorInfo.IME_ACTION_DONE || ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    layBtnLogin.performClick();
                    return true;
                }
                else {
                    return false;
                }
            }
        });

        layBtnRegister = findViewById(R.id.lay_btn_register);
        layBtnRegister.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) throws JSONException {
                // Unlike gotoHomeActivity, this does not finish the activity, so backing out of
                // sign-up returns to this screen.
                gotoRegisterActivity();
            }
        });

        signInButton = findViewById(R.id.google_sign_in);
        layGoogle = findViewById(R.id.lay_google);
        // The Google row, not signInButton, starts the sign-in flow; signInButton is only looked
        // up. The options below request the email, the one account value later passed to
        // tryGoogleLogin.
        layGoogle.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                googleSignIn();
            }
        });

        // Initialize sign in options
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Initialize sign in client
        mGoogleSignInClient = GoogleSignIn.getClient(LoginActivity.this, gso);


        txtLogin = findViewById(R.id.txt_login);
        txtNoAccount = findViewById(R.id.txt_no_account);
        txtSignUp = findViewById(R.id.txt_sign_up);
        txtContinue = findViewById(R.id.txt_continue);
        txtEmail = findViewById(R.id.txt_email);
        txtPassword = findViewById(R.id.txt_password);
        txtAgree = findViewById(R.id.txt_agree);
        txtLoginGoogle = findViewById(R.id.txt_login_google);

    }

    private void initTranslate() {
        // Texts are replaced only when a translation table is loaded; with an empty table the
        // layout's own strings stay. The numbers are positions in that table, read through
        // getTranslatedText.
        if(!Utils.TRANSLATE_TEXTS.isEmpty()) {
            txtLogin.setText(getTranslatedText(20));
            txtNoAccount.setText(getTranslatedText(21));
            txtSignUp.setText(getTranslatedText(3));
            txtContinue.setText(getTranslatedText(15));
            txtAgree.setText(getTranslatedText(14));
            txtLoginGoogle.setText(getTranslatedText(22));
            txtEmail.setText(getTranslatedText(16));
            txtPassword.setText(getTranslatedText(108));

            edtEmail.setHint(getTranslatedText(19));
            edtPassword.setHint(getTranslatedText(109));
        }
    }

    /**
     * Google's sign-in screen hands its result back through onActivityResult under RC_SIGN_IN.
     */
    private void googleSignIn() {
        //Initialize sign in intent
        Intent intent = mGoogleSignInClient.getSignInIntent();
        //Start activity for result
        startActivityForResult(intent, RC_SIGN_IN);
    }

    /**
     * Finishing removes the login screen from the back stack, so Back from MainActivity does not
     * return to the form.
     */
    private void gotoHomeActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
        finish();
    }

    private void gotoRegisterActivity() {
        Intent intent = new Intent(this, SignupActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    /**
     * Fetches an app-level token with Utils.APP_USERNAME_TKEY and Utils.APP_PASSWORD_TKEY, which
     * are sent as query parameters on a GET request. The token is saved both in persistent storage
     * under auth_token_key and in Utils.AUTH_TOKEN.
     */
    private void getAuthToken() throws JSONException {
        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.get("application/json; charset=utf-8");

        JSONObject jsonBody = new JSONObject()
                .put("UserNameTKey", Utils.APP_USERNAME_TKEY)
                .put("PasswordTKey", Utils.APP_PASSWORD_TKEY);
        RequestBody body = RequestBody.create(jsonBody.toString(), JSON);

        String url = "\n"+Utils.BASE_URL + Utils.API_GET_AUTH;
        url += "?UserNameTKey="+Utils.APP_USERNAME_TKEY+"&PasswordTKey="+Utils.APP_PASSWORD_TKEY;
        Request request = new Request.Builder()
                .url(url)
                .method("GET", null)
                .build();

        // enqueue runs the request on OkHttp's background threads. Neither callback touches views,
        // and a network failure is only printed, leaving AUTH_TOKEN unchanged.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status throws out of the callback before parsing, so neither the
                // stored token nor the in-memory one is updated.
                if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);

                try {
                    // The body must be a JSON object with a string "token". A missing field or a
                    // malformed body is caught below and only printed.
                    JSONObject jsonResponse = new JSONObject(response.body().string());
                    String token = jsonResponse.getString("token");
                    Log.e("SplashActivity", "token received");
                    // The stored copy is there for later launches; Utils.AUTH_TOKEN is the copy
                    // onCreate checks before asking again.
                    setInformationToSystem(Utils.auth_token_key, token);
                    Utils.AUTH_TOKEN = token;
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Password sign-in. Builds a form of email, password (under the key "passwrod"), device token,
     * installation id and country, and sends it through HttpCall and HttpRequest with method type
     * 1. On a parsable reply it fills Utils.USER_INFO, Utils.PLANS and Utils.SERVERS, then opens
     * MainActivity.
     */
    private void tryLogin(String email, String password) {

        // The response handler dismisses this dialog at its start, so every reply closes it,
        // whether the login works or not.
        showProgressDialog("Loading");
        userCountryCode = getCountryCode();
        HttpCall httpCall = new HttpCall();
        httpCall.setMethodtype(1);
        String url = "\n"+Utils.BASE_URL + Utils.API_LOGIN;
        httpCall.setUrl(url);
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("passwrod", password);
        if(fcmToken.equals("")) {
            fcmToken = "fbtoken_" + email;
        }
        params.put("dToken", fcmToken);
        params.put("InstallationID", Utils.FB_INSTALLATION_ID);
        // A null or empty country code falls back to "us", the same as the field's starting value.
        if(userCountryCode == null || userCountryCode.equals("")){
            userCountryCode = "us";
        }
        params.put("Plan_Country_ISO_name", userCountryCode);
        httpCall.setParams(params);

        HttpRequest httpRequest = new HttpRequest() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                try {
                    CustomProgress.dismissDialog();
                    // A null or empty body counts as a failed login: nothing is stored and the
                    // form stays as it was.
                    if(result == null || result.equals("")) {
                        showToast("login failed");
                    }
                    else {

                        // The server answers with a JSON array, and only its first element is
                        // read, as the user record.
                        JSONObject object = new JSONArray(result).getJSONObject(0);

                        // A fresh User replaces any earlier one, so fields missing from this reply
                        // take the opt defaults (0, "" or false) instead of keeping old values.
                        Utils.USER_INFO = new User();

                        Utils.USER_INFO.setId(object.optInt("user_id"));
                        Utils.USER_INFO.setVpnId(object.optString("vpn_user_id"));
                        Utils.USER_INFO.setEmail(object.optString("email"));
                        // Storage is written while fields are still being parsed. If a later
                        // getString throws, the saved email, the "false" Google flag and the
                        // password the server echoed under "passwrod" are already updated, even
                        // though no navigation happens. That stored password is what the next
                        // automatic sign-in in onCreate sends.
                        setInformationToSystem(Utils.google_login_key, "false");
                        setInformationToSystem(Utils.email_key, object.optString("email"));
                        Utils.USER_INFO.setPassword(object.optString("passwrod"));
                        setInformationToSystem(Utils.password_key, object.optString("passwrod"));
                        Utils.USER_INFO.setVerificationCode(object.optString("verificationCode"));
                        Utils.USER_INFO.setName(object.optString("user_name"));
                        Utils.USER_INFO.setCountry(object.optString("user_country"));
                        Utils.USER_INFO.setPackageId(object.optInt("user_package_id"));
                        Utils.USER_INFO.setActive(object.optBoolean("user_active"));
                        Utils.USER_INFO.setRegisterDate(object.optString("user_registerdate"));
                        Utils.USER_INFO.setLastOnline(object.optString("user_last_online"));
                        Utils.USER_INFO.setConnectionCountLimit(object.optInt("user_connection_count_limits"));
                        Utils.USER_INFO.setConnectionCount(object.optInt("user_connection_count"));
                        Utils.USER_INFO.setSubscriptionRecurringTime(object.optInt("user_subscription_recurring_time"));
                        // Unlike the opt calls, getString throws JSONException when the key is
                        // missing; that lands in the catch below as "login failed".
                        Utils.USER_INFO.setSubscriptionStartTime(object.getString("user_subscription_starttime"));
                        Utils.USER_INFO.setSubscriptionEndTime(object.getString("user_subscription_endtime"));

                        // The plan list is rebuilt from scratch on each login. Each plan carries
                        // its features and uses translation entry 50 as its subscribe label.
                        Utils.PLANS = new ArrayList<Plan>();
                        JSONArray planArray = object.optJSONArray("plans");
                        for(int j=0; j<planArray.length(); j++) {
                            JSONObject planObject = planArray.optJSONObject(j);
                            Plan planInfo = new Plan();
                            planInfo.setName(planObject.optString("plan_name"));
                            planInfo.setDescription(planObject.optString("plan_Description"));
                            planInfo.setRecurringTime(planObject.optInt("subscription_recurring_time"));
                            planInfo.setStrSubscribeNow(getTranslatedText(50));
                            planInfo.setPrice(planObject.optInt("price"));
                            planInfo.setCurrency(planObject.optString("subscription_Currancy"));

                            JSONArray featureArray = planObject.optJSONArray("planFeaturez");
                            ArrayList<PlanFeature> planFeatures = new ArrayList<PlanFeature>();
                            for (int n=0; n<featureArray.length(); n++) {
                                JSONObject featureObject = featureArray.getJSONObject(n);
                                PlanFeature featureInfo = new PlanFeature();
                                featureInfo.setName(featureObject.optString("name"));
                                featureInfo.setActive(featureObject.optBoolean("active"));
                                featureInfo.setDescription(featureObject.optString("features_Description"));
                                planFeatures.add(featureInfo);
                            }
                            planInfo.setPlanFeatures(planFeatures);
                            Utils.PLANS.add(planInfo);
                        }

                        // Servers are rebuilt the same way, each with its certificates. Icon and
                        // certificate data arrive as strings and are stored exactly as received.
                        Utils.SERVERS = new ArrayList<Server>();
                        JSONArray serverArray = object.optJSONArray("servers");
                        for(int k=0; k<serverArray.length(); k++) {
                            JSONObject serverObject = serverArray.optJSONObject(k);
                            Server serverInfo = new Server();
                            serverInfo.setName(serverObject.optString("server_name"));
                            serverInfo.setIp(serverObject.optString("server_ip"));
                            serverInfo.setCountry(serverObject.optString("server_country"));
                            serverInfo.setIconName(serverObject.optString("server_country_icon_name"));
                            serverInfo.setImage(serverObject.optString("server_country_icon_bytes"));
                            serverInfo.setCity(serverObject.optString("server_city"));
                            serverInfo.setIsEnabled(serverObject.optBoolean("server_enabled"));

                            ArrayList<Certificate> certificates = new ArrayList<Certificate>();

                            JSONArray certArray = serverObject.optJSONArray("certificates");
                            for(int m=0; m<certArray.length(); m++){
                                JSONObject certObject = certArray.getJSONObject(m);
                                Certificate cerInfo = new Certificate();
                                cerInfo.setName(certObject.optString("certificate_name"));
                                cerInfo.setProtocol(certObject.optString("certificate_protocal"));
                                cerInfo.setFileBytes(certObject.optString("certificate_file_bytes"));
                                cerInfo.setFileUrl(certObject.optString("certificate_file_url"));

                                certificates.add(cerInfo);
                            }
                            serverInfo.setCertificates(certificates);

                            Utils.SERVERS.add(serverInfo);
                        }

                        // Navigation happens only after the user, the plans and the servers have
                        // all been parsed.
                        gotoHomeActivity();
                    }
                }
                catch (JSONException e) {
                    // A JSON error anywhere above ends up here: the dialog is dismissed again and
                    // a failure toast is shown.
                    CustomProgress.dismissDialog();
                    showToast("login failed");
                    e.printStackTrace();
                }
            }
        };
        httpRequest.execute(httpCall);
    }

    /**
     * Google-account sign-in. It follows the same request and parsing flow as tryLogin, but posts
     * to API_GOOGLE_LOGIN with only the email, under the keys "GoogleEmail" and "DToken". It
     * stores the Google flag as "true", so the next launch signs in again through this method.
     */
    private void tryGoogleLogin(String email) {

        showProgressDialog("Loading");
        userCountryCode = getCountryCode();
        HttpCall httpCall = new HttpCall();
        httpCall.setMethodtype(1);
        String url = "\n"+Utils.BASE_URL + Utils.API_GOOGLE_LOGIN;
        httpCall.setUrl(url);
        HashMap<String, String> params = new HashMap<>();
        params.put("GoogleEmail", email);
        if(fcmToken.equals("")) {
            fcmToken = "fbtoken_" + email;
        }
        params.put("DToken", fcmToken);
        params.put("InstallationID", Utils.FB_INSTALLATION_ID);
        // An empty country code falls back to "us".
        if(userCountryCode.equals("")){
            userCountryCode = "us";
        }
        params.put("Plan_Country_ISO_name", userCountryCode);
        httpCall.setParams(params);

        HttpRequest httpRequest = new HttpRequest() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                try {
                    CustomProgress.dismissDialog();
                    if(result == null || result.equals("")) {
                        showToast("login failed");
                    }
                    else {

                        // Reply handling mirrors tryLogin. The server's password field is still
                        // saved, but the automatic sign-in for a Google account ignores it and
                        // sends only the email.
                        JSONObject object = new JSONArray(result).getJSONObject(0);

                        Utils.USER_INFO = new User();

                        Utils.USER_INFO.setId(object.optInt("user_id"));
                        Utils.USER_INFO.setVpnId(object.optString("vpn_user_id"));
                        Utils.USER_INFO.setEmail(object.optString("email"));
                        Utils.USER_INFO.setPassword(object.optString("passwrod"));
                        // "true" marks the account as Google-based for the automatic sign-in check
                        // in onCreate.
                        setInformationToSystem(Utils.google_login_key, "true");
                        setInformationToSystem(Utils.email_key, object.optString("email"));
                        setInformationToSystem(Utils.password_key, object.optString("passwrod"));
                        Utils.USER_INFO.setVerificationCode(object.optString("verificationCode"));
                        Utils.USER_INFO.setName(object.optString("user_name"));
                        Utils.USER_INFO.setCountry(object.optString("user_country"));
                        Utils.USER_INFO.setPackageId(object.optInt("user_package_id"));
                        Utils.USER_INFO.setActive(object.optBoolean("user_active"));
                        Utils.USER_INFO.setRegisterDate(object.optString("user_registerdate"));
                        Utils.USER_INFO.setLastOnline(object.optString("user_last_online"));
                        Utils.USER_INFO.setConnectionCountLimit(object.optInt("user_connection_count_limits"));
                        Utils.USER_INFO.setConnectionCount(object.optInt("user_connection_count"));
                        Utils.USER_INFO.setSubscriptionRecurringTime(object.optInt("user_subscription_recurring_time"));
                        Utils.USER_INFO.setSubscriptionStartTime(object.getString("user_subscription_starttime"));
                        Utils.USER_INFO.setSubscriptionEndTime(object.getString("user_subscription_endtime"));

                        Utils.PLANS = new ArrayList<Plan>();
                        JSONArray planArray = object.optJSONArray("plans");
                        for(int j=0; j<planArray.length(); j++) {
                            JSONObject planObject = planArray.optJSONObject(j);
                            Plan planInfo = new Plan();
                            planInfo.setName(planObject.optString("plan_name"));
                            planInfo.setDescription(planObject.optString("plan_Description"));
                            planInfo.setRecurringTime(planObject.optInt("subscription_recurring_time"));
                            planInfo.setStrSubscribeNow(getTranslatedText(50));
                            planInfo.setPrice(planObject.optInt("price"));
                            planInfo.setCurrency(planObject.optString("subscription_Currancy"));

                            JSONArray featureArray = planObject.optJSONArray("planFeaturez");
                            ArrayList<PlanFeature> planFeatures = new ArrayList<PlanFeature>();
                            for (int n=0; n<featureArray.length(); n++) {
                                JSONObject featureObject = featureArray.getJSONObject(n);
                                PlanFeature featureInfo = new PlanFeature();
                                featureInfo.setName(featureObject.optString("name"));
                                featureInfo.setActive(featureObject.optBoolean("active"));
                                featureInfo.setDescription(featureObject.optString("features_Description"));
                                planFeatures.add(featureInfo);
                            }
                            planInfo.setPlanFeatures(planFeatures);
                            Utils.PLANS.add(planInfo);
                        }

                        Utils.SERVERS = new ArrayList<Server>();
                        JSONArray serverArray = object.optJSONArray("servers");
                        for(int k=0; k<serverArray.length(); k++) {
                            JSONObject serverObject = serverArray.optJSONObject(k);
                            Server serverInfo = new Server();
                            serverInfo.setName(serverObject.optString("server_name"));
                            serverInfo.setIp(serverObject.optString("server_ip"));
                            serverInfo.setCountry(serverObject.optString("server_country"));
                            serverInfo.setIconName(serverObject.optString("server_country_icon_name"));
                            serverInfo.setImage(serverObject.optString("server_country_icon_bytes"));
                            serverInfo.setCity(serverObject.optString("server_city"));
                            serverInfo.setIsEnabled(serverObject.optBoolean("server_enabled"));

                            ArrayList<Certificate> certificates = new ArrayList<Certificate>();

                            JSONArray certArray = serverObject.optJSONArray("certificates");
                            for(int m=0; m<certArray.length(); m++){
                                JSONObject certObject = certArray.getJSONObject(m);
                                Certificate cerInfo = new Certificate();
                                cerInfo.setName(certObject.optString("certificate_name"));
                                cerInfo.setProtocol(certObject.optString("certificate_protocal"));
                                cerInfo.setFileBytes(certObject.optString("certificate_file_bytes"));
                                cerInfo.setFileUrl(certObject.optString("certificate_file_url"));

                                certificates.add(cerInfo);
                            }
                            serverInfo.setCertificates(certificates);

                            Utils.SERVERS.add(serverInfo);
                        }

                        gotoHomeActivity();
                    }
                }
                catch (JSONException e) {
                    CustomProgress.dismissDialog();
                    showToast("login failed");
                    e.printStackTrace();
                }
            }
        };
        httpRequest.execute(httpCall);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RC_SIGN_IN results are handled. getSignedInAccountFromIntent turns the returned
        // intent into a task that holds either the account or the error.
        if (requestCode == RC_SIGN_IN) {
            //When request code is equal to RC sign in
            //Initialize task
            Task<GoogleSignInAccount> task
                    = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            //Initialize sign in account
            GoogleSignInAccount account=task.getResult(ApiException.class);
            showInformation(account);
        } catch (ApiException e) {
            //When google sign in failed
            //Display toast
            Log.e("Google sign in Error", "signInResult: Failed categoryName");
            Toast.makeText(this, "Google sign in failed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Passes the Google account's email on to the server login, with a fixed address in its place
     * in test mode. Nothing else from the account is used.
     */
    private void showInformation(GoogleSignInAccount account) {
        String email = account.getEmail();
        if(Utils.isTest){
            tryGoogleLogin("tester@sample.example");
        }
        else {
            tryGoogleLogin(email);
        }
    }
}
