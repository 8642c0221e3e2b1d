/*
 * Runs the sign-up screen: a two-step email-then-password form or Google Sign-In, each sending a
 * request to a register endpoint and, when the server returns a nonzero user id, logging in
 * automatically. onCreate builds the views, applies translated labels and starts an asynchronous
 * fetch of the Firebase messaging token into fcmToken. The request builders later read fcmToken
 * along with userCountry. A successful login response replaces the shared Utils.USER_INFO,
 * Utils.PLANS and Utils.SERVERS, stores the email, password and a Google-login flag through
 * setInformationToSystem, then opens MainActivity and finishes this screen. A register response
 * with both ids zero shows the server's text instead.
 */
package com.velnoren.time2sync;

import android.content.Intent;
import android.content.pm.PackageManager;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for showToast, showProgressDialog, getCountryCode, getTranslatedText and
 * setInformationToSystem, all called below.
 */
public class SignupActivity extends BaseActivity {

    /**
     * The register button hides layEmail and shows layPassword once the email passes its checks,
     * so their visibility decides which step a click handles.
     */
    private LinearLayout layGoogle, layEmail, layPassword, layPrivacy, layBtnLogin, layBtnRegister;
    private EditText edtEmail, edtPassword;
    /**
     * Snapshot of the two text fields, re-read on every register click.
     */
    private String strUserEmail, strUserPassword;
    GoogleSignInClient mGoogleSignInClient;
    SignInButton signInButton;
    /**
     * Request code for the Google Sign-In intent; onActivityResult handles only results carrying
     * this value.
     */
    int RC_SIGN_IN = 0;
    /**
     * Request code checked in onRequestPermissionsResult; a granted result refreshes userCountry.
     */
    private static int REQUEST_PHONE_STATE = 102;
    private TextView txtCreateAccount, txtAlreadyHave, txtLogin, txtEmail, txtPassword, txtAgree, txtSignUpGoogle, txtContinue;
    /**
     * fcmToken stays null until the token task in onCreate succeeds, and the login methods replace
     * a null or empty one. userCountry falls back to "us" in each request when it is empty.
     */
    private String fcmToken, userCountry = "";
    private ImageView imgClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // Base-class references are set before view setup and before any toast, dialog or request
        // from this screen.
        thisActivity = SignupActivity.this;
        thisContext = SignupActivity.this;
        thisView = findViewById(R.id.activity_signup);

        // initView must run before initTranslate, which sets texts on the views that initView
        // looks up.
        initView();
        initTranslate();

        // The token fetch is asynchronous, so a register tapped before it finishes sends whatever
        // fcmToken holds at that moment, which can be null.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                // On failure fcmToken is left as it was and only a warning is logged.
                if (!task.isSuccessful()) {
                    Log.w("RegisterActivity", "Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                fcmToken = task.getResult();
            }
        });

        // Read once here; tryLogin and tryGoogleLogin read it again, and a granted permission
        // result refreshes it.
        userCountry = getCountryCode();
    }

    private void initView() {
        imgClose = findViewById(R.id.img_close);
        imgClose.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Closing only finishes this activity and returns to the screen that started it.
                finish();
            }
        });

        layPrivacy = findViewById(R.id.lay_privacy);
        layPrivacy.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Privacy opens on top without finishing this screen, so back returns to the form.
                gotoPrivacyActivity();
            }
        });

        layBtnLogin = findViewById(R.id.lay_btn_login);
        layBtnLogin.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) throws JSONException {
                gotoLoginActivity();
            }
        });

        layBtnRegister = findViewById(R.id.lay_btn_register);
        layBtnRegister.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) throws JSONException {
                // Both fields are read on every click, whichever step is showing.
                strUserEmail = edtEmail.getText().toString();
                strUserPassword = edtPassword.getText().toString();

                // Step one validates the email. Utils.isTest skips the format check but not the
                // empty check.
                if (layEmail.getVisibility() == View.VISIBLE) {
                    if (strUserEmail.equals("")) {
                        showToast("Please input email");
                    } else if (!Utils.isTest && !Utils.isValidEmail(strUserEmail)) {
                        showToast("Please input valid email");
                    } else {
                        // A valid email moves the form to step two. The email text stays in
                        // edtEmail and is read again on the next click.
                        layEmail.setVisibility(View.GONE);
                        layPassword.setVisibility(View.VISIBLE);
                        edtPassword.requestFocus();
                    }
                } else if (layPassword.getVisibility() == View.VISIBLE) {
                    // Outside test mode, an empty password also fails the length check below, so a
                    // second toast follows.
                    if (strUserPassword.equals("")) {
                        showToast("Please input password");
                    }

                    // A length of 5, as in "abcde", is rejected and a length of 6 is accepted. In
                    // test mode any length, even zero, goes on.
                    if (!Utils.isTest && strUserPassword.length() < 6) {
                        showToast("Please input password more than 6 characters");
                    } else {
                        // Test mode registers fixed credentials instead of the typed ones.
                        if(Utils.isTest) {
                            tryRegister("tester@mail.example", "TEST_PASSWORD");
                        }else {
                            tryRegister(strUserEmail, strUserPassword);
                        }
                    }
                }
            }
        });
        // Initial focus lands on the register button rather than the email field.
        layBtnRegister.requestFocus();

        // These are assigned after the register listener is attached; the listener reads them only
        // when clicked, which is after initView has returned.
        layEmail = findViewById(R.id.lay_email);
        layPassword = findViewById(R.id.lay_password);
        edtEmail = findViewById(R.id.edt_email);
        edtEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;
                // IME_ACTION_NEXT or a hardware Enter key-down acts like tapping the register
                // button, which moves to the password step when the email is valid. Returning true
                // consumes the action so focus does not move by itself.
                if (actionId == EditorInfo.IME_ACTION_NEXT || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    layBtnRegister.performClick();
                    handled = true;
                }
                return handled;
            }
        });

        edtPassword = findViewById(R.id.edt_password);
        edtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;
                // Done or Enter on the password runs the same click handler, which sees
                // layPassword visible and attempts registration.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    layBtnRegister.performClick();
                    handled = true;
                }
                return handled;
            }
        });

        // signInButton is only looked up; the tap that starts sign-in is handled on layGoogle.
        signInButton = findViewById(R.id.google_sign_in);
        layGoogle = findViewById(R.id.lay_google);
        layGoogle.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                googleSignIn();
            }
        });

        // Requesting email is needed because showInformation sends account.getEmail() to the
        // server.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Created once per activity and reused by each googleSignIn call.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        txtCreateAccount = findViewById(R.id.txt_create_account);
        txtAlreadyHave = findViewById(R.id.txt_already_have);
        txtLogin = findViewById(R.id.txt_login);
        txtEmail = findViewById(R.id.txt_email);
        txtPassword = findViewById(R.id.txt_password);
        txtAgree = findViewById(R.id.txt_agree);
        txtSignUpGoogle = findViewById(R.id.txt_signup_google);
        txtContinue = findViewById(R.id.txt_continue);
    }

    private void initTranslate() {
        // With no translation table loaded, the layout's own texts stay. The numbers are indexes
        // into that table.
        if (!Utils.TRANSLATE_TEXTS.isEmpty()) {
            txtCreateAccount.setText(getTranslatedText(17));
            txtAlreadyHave.setText(getTranslatedText(18));
            txtLogin.setText(getTranslatedText(5));
            txtContinue.setText(getTranslatedText(15));
            txtEmail.setText(getTranslatedText(16));
            txtPassword.setText(getTranslatedText(108));
            edtEmail.setHint(getTranslatedText(19));
            edtPassword.setHint(getTranslatedText(109));
            txtAgree.setText(getTranslatedText(14));
            txtSignUpGoogle.setText(getTranslatedText(13));
        }
    }

    private void gotoPrivacyActivity() {
        Intent iPrivacy = new Intent(this, PrivacyActivity.class);
        startActivity(iPrivacy);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    private void gotoLoginActivity() {
        Intent iLogin = new Intent(this, LoginActivity.class);
        startActivity(iLogin);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
        // Finishing here replaces sign-up with login in the back stack.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked. A denial, or an empty result from a cancelled
        // request, leaves userCountry unchanged.
        if (requestCode == REQUEST_PHONE_STATE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            userCountry = getCountryCode();
        }
    }

    private void googleSignIn() {
        Intent iGoogle = mGoogleSignInClient.getSignInIntent();
        // The result comes back through onActivityResult with RC_SIGN_IN.
        startActivityForResult(iGoogle, RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            // Runs even when the user cancels; the failure then shows up as an ApiException in
            // handleSignInResult.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException for a failed or cancelled sign-in, which only logs and
            // shows a toast, so no server call is made.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            showInformation(account);
        } catch (ApiException e) {
            Log.e("Google register Error", "signInResult: Failed categoryName");
            Toast.makeText(this, "Google register failed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only the account's email is used; no token or name is sent.
     */
    private void showInformation(GoogleSignInAccount account) {
        String email = account.getEmail();
        // Test mode sends a fixed email instead of the account's.
        if(Utils.isTest){
            tryGoogleRegister("tester@mail.example");
        } else {
            tryGoogleRegister(email);
        }
    }

    /**
     * Shows the progress dialog, sends the register call and, on success, chains into tryLogin
     * with the same credentials. Every response path dismisses the dialog.
     */
    private void tryRegister(final String email, final String password) {
        showProgressDialog("Loading");

        HttpCall regiCall = new HttpCall();
        regiCall.setMethodtype(1);
        regiCall.setUrl("\n" + Utils.BASE_URL + Utils.API_REGISTER);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("passwrod", password);
        // Unlike tryLogin, this method applies no fallback, so a null fcmToken is put into the
        // parameters as it is.
        params.put("DToken", fcmToken);

        params.put("InstallationID", Utils.FB_INSTALLATION_ID);
        // An empty country becomes "us" and is sent as "US" after toUpperCase. The field keeps
        // "us" for later calls.
        if (userCountry == null || userCountry.equals("")) {
            userCountry = "us";
        }
        params.put("user_country", userCountry.toUpperCase());
        params.put("user_device", "device");
        regiCall.setParams(params);

        HttpRequest regiRequest = new HttpRequest() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                try {
                    CustomProgress.dismissDialog();

                    // The body is parsed as a JSON array whose first object holds user_id and
                    // vpn_user_id. A missing key or text that is not an array throws and lands in
                    // the catch.
                    if (result != null && !result.equals("")) {
                        JSONObject jsonObject = new JSONArray(result).getJSONObject(0);
                        int userId = jsonObject.getInt("user_id");
                        int vpnUserId = jsonObject.getInt("vpn_user_id");
                        // Both ids zero marks a rejected registration, and the server's message is
                        // read from the email field. Any nonzero id, such as user_id 42 with
                        // vpn_user_id 0, counts as success and leads to login.
                        if (userId == 0 && vpnUserId == 0) {
                            showToast(jsonObject.getString("email"));
                        } else {
                            // The same password, typed or the fixed test one, is reused for login,
                            // so the user is not asked again.
                            tryLogin(email, password);
                        }
                    } else {
                        showToast("Register failed");
                    }
                } catch (final Exception e) {
                    CustomProgress.dismissDialog();
                    showToast("Register failed!");
                    e.printStackTrace();
                }
            }};
        regiRequest.execute(regiCall);
    }

    /**
     * Google version of tryRegister: it follows the same response rules, but sends only the email
     * and chains into tryGoogleLogin on success.
     */
    private void tryGoogleRegister(final String email) {
        showProgressDialog("Loading");

        HttpCall regiCall = new HttpCall();
        regiCall.setMethodtype(1);
        regiCall.setUrl("\n" + Utils.BASE_URL + Utils.API_GOOGLE_REGISTER);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("GoogleEmail", email);
        params.put("DToken", fcmToken);

        params.put("InstallationID", Utils.FB_INSTALLATION_ID);
        if (userCountry == null || userCountry.equals("")) {
            userCountry = "us";
        }
        // The country goes under Plan_Country_ISO_name here instead of user_country, uppercased to
        // "US" for the fallback.
        params.put("Plan_Country_ISO_name", userCountry.toUpperCase());
        regiCall.setParams(params);

        HttpRequest regiRequest = new HttpRequest() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                try {
                    CustomProgress.dismissDialog();

                    if (result != null && !result.equals("")) {
                        JSONObject jsonObject = new JSONArray(result).getJSONObject(0);
                        int userId = jsonObject.getInt("user_id");
                        int vpnUserId = jsonObject.getInt("vpn_user_id");
                        if (userId == 0 && vpnUserId == 0) {
                            showToast(jsonObject.getString("email"));
                        } else {
                            tryGoogleLogin(email);
                        }
                    } else {
                        showToast("Register failed");
                    }
                } catch (final Exception e) {
                    CustomProgress.dismissDialog();
                    showToast("Register failed!");
                    e.printStackTrace();
                }
            }};
        regiRequest.execute(regiCall);
    }

    /**
     * Logs in and, on success, rebuilds the shared user, plan and server data from the response
     * before opening MainActivity.
     */
    private void tryLogin(final String email, final String password) {
        showProgressDialog("Loading");
        // Reads the country again, overwriting the value set by onCreate or a permission result.
        userCountry = getCountryCode();

        HttpCall loginCall = new HttpCall();
        loginCall.setMethodtype(1);
        loginCall.setUrl("\n" + Utils.BASE_URL + Utils.API_LOGIN);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("passwrod", password);

        if (fcmToken == null || fcmToken.equals("")) {
            fcmToken = "fbtoken_" + email;
        }
        params.put("dToken", fcmToken);
        params.put("InstallationID", Utils.FB_INSTALLATION_ID);

        if (userCountry == null || userCountry.equals("")) {
            userCountry = "us";
        }
        // Unlike the register calls, the country is sent without toUpperCase, so the fallback goes
        // out as "us".
        params.put("Plan_Country_ISO_name", userCountry);

        loginCall.setParams(params);

        HttpRequest loginRequest = new HttpRequest() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                try {
                    CustomProgress.dismissDialog();

                    if (result != null && !result.equals("")) {
                        JSONObject mainObject = new JSONArray(result).getJSONObject(0);

                        // A new User replaces the shared one before parsing, so any screen reading
                        // Utils.USER_INFO afterwards sees this login's data. optInt and optString
                        // return 0 or empty text for missing keys.
                        Utils.USER_INFO = new User();
                        Utils.USER_INFO.setId(mainObject.optInt("user_id"));
                        Utils.USER_INFO.setVpnId(mainObject.optString("vpn_user_id"));
                        Utils.USER_INFO.setEmail(mainObject.optString("email"));

                        // Marks the stored session as an email login; tryGoogleLogin stores "true"
                        // instead. The email is saved next to it.
                        setInformationToSystem(Utils.google_login_key, "false");
                        setInformationToSystem(Utils.email_key, mainObject.optString("email"));

                        // The password kept and stored is the one the server returns, not the
                        // typed one.
                        Utils.USER_INFO.setPassword(mainObject.optString("passwrod"));
                        setInformationToSystem(Utils.password_key, mainObject.optString("passwrod"));

                        Utils.USER_INFO.setVerificationCode(mainObject.optString("verificationCode"));
                        Utils.USER_INFO.setName(mainObject.optString("user_name"));
                        Utils.USER_INFO.setCountry(mainObject.optString("user_country"));
                        Utils.USER_INFO.setPackageId(mainObject.optInt("user_package_id"));
                        Utils.USER_INFO.setActive(mainObject.optBoolean("user_active"));
                        Utils.USER_INFO.setRegisterDate(mainObject.optString("user_registerdate"));
                        Utils.USER_INFO.setLastOnline(mainObject.optString("user_last_online"));
                        Utils.USER_INFO.setConnectionCountLimit(mainObject.optInt("user_connection_count_limits"));
                        Utils.USER_INFO.setConnectionCount(mainObject.optInt("user_connection_count"));
                        Utils.USER_INFO.setSubscriptionRecurringTime(mainObject.optInt("user_subscription_recurring_time"));
                        // Unlike the opt calls, getString throws JSONException when the key is
                        // missing, which ends in the "login failed" toast.
                        Utils.USER_INFO.setSubscriptionStartTime(mainObject.getString("user_subscription_starttime"));
                        Utils.USER_INFO.setSubscriptionEndTime(mainObject.getString("user_subscription_endtime"));

                        // The plan list is replaced, not merged. Each plan gets translated entry
                        // 50 as its subscribe label.
                        Utils.PLANS = new ArrayList<>();
                        JSONArray plansArray = mainObject.optJSONArray("plans");
                        for(int i = 0; i< plansArray.length(); i++) {
                            JSONObject plansObject = plansArray.optJSONObject(i);

                            Plan plan = new Plan();
                            plan.setName(plansObject.optString("plan_name"));
                            plan.setDescription(plansObject.optString("plan_Description"));
                            plan.setRecurringTime(plansObject.optInt("subscription_recurring_time"));
                            plan.setStrSubscribeNow(getTranslatedText(50));
                            plan.setPrice(plansObject.optInt("price"));
                            plan.setCurrency(plansObject.optString("subscription_Currancy"));

                            // Features are read for each plan from planFeaturez and attached as a
                            // new list.
                            JSONArray planFeatures = plansObject.optJSONArray("planFeaturez");
                            ArrayList<PlanFeature> planFeatureList = new ArrayList<>();
                            for(int j = 0; j < planFeatures.length(); j++) {
                                JSONObject planFeatureObject = planFeatures.getJSONObject(j);

                                PlanFeature planFeature = new PlanFeature();
                                planFeature.setName(planFeatureObject.optString("name"));
                                planFeature.setActive(planFeatureObject.optBoolean("active"));
                                planFeature.setDescription(planFeatureObject.optString("features_Description"));

                                planFeatureList.add(planFeature);
                            }

                            plan.setPlanFeatures(planFeatureList);

                            Utils.PLANS.add(plan);
                        }

                        // Servers are rebuilt the same way, each with its own certificate list.
                        Utils.SERVERS = new ArrayList<>();
                        JSONArray serversArray = mainObject.optJSONArray("servers");
                        for(int i = 0; i< serversArray.length(); i++) {
                            JSONObject serversObject = serversArray.optJSONObject(i);

                            Server server = new Server();
                            server.setName(serversObject.optString("server_name"));
                            server.setIp(serversObject.optString("server_ip"));
                            server.setCountry(serversObject.optString("server_country"));
                            server.setIconName(serversObject.optString("server_country_icon_name"));
                            // The icon is kept as the string from server_country_icon_bytes;
                            // nothing is decoded here.
                            server.setImage(serversObject.optString("server_country_icon_bytes"));
                            server.setCity(serversObject.optString("server_city"));
                            server.setIsEnabled(serversObject.optBoolean("server_enabled"));

                            ArrayList<Certificate> certificateList = new ArrayList<>();
                            JSONArray certificateArray = serversObject.optJSONArray("certificates");
                            for(int j = 0; j< certificateArray.length(); j++){
                                JSONObject certificateObject = certificateArray.getJSONObject(j);
                                Certificate certificate = new Certificate();
                                certificate.setName(certificateObject.optString("certificate_name"));
                                certificate.setProtocol(certificateObject.optString("certificate_protocal"));
                                // Certificate content is stored both as the raw string and as a
                                // URL, exactly as the server sends them.
                                certificate.setFileBytes(certificateObject.optString("certificate_file_bytes"));
                                certificate.setFileUrl(certificateObject.optString("certificate_file_url"));

                                certificateList.add(certificate);
                            }

                            server.setCertificates(certificateList);

                            Utils.SERVERS.add(server);
                        }

                        // Opening home finishes this activity, so back does not return to sign-up.
                        gotoHomeActivity();

                    } else {
                        showToast("login failed");
                    }
                } catch (final JSONException e) {
                    CustomProgress.dismissDialog();
                    showToast("login failed");
                    e.printStackTrace();
                }
            }
        };
        loginRequest.execute(loginCall);
    }

    /**
     * Google version of tryLogin: it sends only the email plus token, installation id and country,
     * and parses the response by the same rules.
     */
    private void tryGoogleLogin(final String email) {
        showProgressDialog("Loading");
        userCountry = getCountryCode();

        HttpCall loginCall = new HttpCall();
        loginCall.setMethodtype(1);
        loginCall.setUrl("\n" + Utils.BASE_URL + Utils.API_GOOGLE_LOGIN);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("GoogleEmail", email);

        if (fcmToken == null || fcmToken.equals("")) {
            fcmToken = "fbtoken_" + email;
        }
        params.put("DToken", fcmToken);
        params.put("InstallationID", Utils.FB_INSTALLATION_ID);

        if (userCountry == null || userCountry.equals("")) {
            userCountry = "us";
        }
        params.put("Plan_Country_ISO_name", userCountry);

        loginCall.setParams(params);

        HttpRequest loginRequest = new HttpRequest() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                try {
                    CustomProgress.dismissDialog();

                    if (result != null && !result.equals("")) {
                        JSONObject mainObject = new JSONArray(result).getJSONObject(0);

                        Utils.USER_INFO = new User();
                        Utils.USER_INFO.setId(mainObject.optInt("user_id"));
                        Utils.USER_INFO.setVpnId(mainObject.optString("vpn_user_id"));
                        Utils.USER_INFO.setEmail(mainObject.optString("email"));

                        Utils.USER_INFO.setPassword(mainObject.optString("passwrod"));
                        // Stores the Google-login flag as "true" together with the returned email
                        // and password.
                        setInformationToSystem(Utils.google_login_key, "true");
                        setInformationToSystem(Utils.email_key, mainObject.optString("email"));
                        setInformationToSystem(Utils.password_key, mainObject.optString("passwrod"));

                        Utils.USER_INFO.setVerificationCode(mainObject.optString("verificationCode"));
                        Utils.USER_INFO.setName(mainObject.optString("user_name"));
                        Utils.USER_INFO.setCountry(mainObject.optString("user_country"));
                        Utils.USER_INFO.setPackageId(mainObject.optInt("user_package_id"));
                        Utils.USER_INFO.setActive(mainObject.optBoolean("user_active"));
                        Utils.USER_INFO.setRegisterDate(mainObject.optString("user_registerdate"));
                        Utils.USER_INFO.setLastOnline(mainObject.optString("user_last_online"));
                        Utils.USER_INFO.setConnectionCountLimit(mainObject.optInt("user_connection_count_limits"));
                        Utils.USER_INFO.setConnectionCount(mainObject.optInt("user_connection_count"));
                        Utils.USER_INFO.setSubscriptionRecurringTime(mainObject.optInt("user_subscription_recurring_time"));
                        Utils.USER_INFO.setSubscriptionStartTime(mainObject.getString("user_subscription_starttime"));
                        Utils.USER_INFO.setSubscriptionEndTime(mainObject.getString("user_subscription_endtime"));

                        // Plans and servers are rebuilt as in tryLogin, replacing the shared
                        // lists.
                        Utils.PLANS = new ArrayList<>();
                        JSONArray plansArray = mainObject.optJSONArray("plans");
                        for(int i = 0; i< plansArray.length(); i++) {
                            JSONObject plansObject = plansArray.optJSONObject(i);

                            Plan plan = new Plan();
                            plan.setName(plansObject.optString("plan_name"));
                            plan.setDescription(plansObject.optString("plan_Description"));
                            plan.setRecurringTime(plansObject.optInt("subscription_recurring_time"));
                            plan.setStrSubscribeNow(getTranslatedText(50));
                            plan.setPrice(plansObject.optInt("price"));
                            plan.setCurrency(plansObject.optString("subscription_Currancy"));

                            JSONArray planFeatures = plansObject.optJSONArray("planFeaturez");
                            ArrayList<PlanFeature> planFeatureList = new ArrayList<>();
                            for(int j = 0; j < planFeatures.length(); j++) {
                                JSONObject planFeatureObject = planFeatures.getJSONObject(j);

                                PlanFeature planFeature = new PlanFeature();
                                planFeature.setName(planFeatureObject.optString("name"));
                                planFeature.setActive(planFeatureObject.optBoolean("active"));
                                planFeature.setDescription(planFeatureObject.optString("features_Description"));

                                planFeatureList.add(planFeature);
                            }

                            plan.setPlanFeatures(planFeatureList);

                            Utils.PLANS.add(plan);
                        }

                        Utils.SERVERS = new ArrayList<>();
                        JSONArray serversArray = mainObject.optJSONArray("servers");
                        for(int i = 0; i< serversArray.length(); i++) {
                            JSONObject serversObject = serversArray.optJSONObject(i);

                            Server server = new Server();
                            server.setName(serversObject.optString("server_name"));
                            server.setIp(serversObject.optString("server_ip"));
                            server.setCountry(serversObject.optString("server_country"));
                            server.setIconName(serversObject.optString("server_country_icon_name"));
                            server.setImage(serversObject.optString("server_country_icon_bytes"));
                            server.setCity(serversObject.optString("server_city"));
                            server.setIsEnabled(serversObject.optBoolean("server_enabled"));

                            ArrayList<Certificate> certificateList = new ArrayList<>();
                            JSONArray certificateArray = serversObject.optJSONArray("certificates");
                            for(int j = 0; j< certificateArray.length(); j++){
                                JSONObject certificateObject = certificateArray.getJSONObject(j);
                                Certificate certificate = new Certificate();
                                certificate.setName(certificateObject.optString("certificate_name"));
                                certificate.setProtocol(certificateObject.optString("certificate_protocal"));
                                certificate.setFileBytes(certificateObject.optString("certificate_file_bytes"));
                                certificate.setFileUrl(certificateObject.optString("certificate_file_url"));

                                certificateList.add(certificate);
                            }

                            server.setCertificates(certificateList);

                            Utils.SERVERS.add(server);
                        }

                        gotoHomeActivity();

                    } else {
                        showToast("login failed");
                    }
                } catch (final JSONException e) {
                    CustomProgress.dismissDialog();
                    showToast("login failed");
                    e.printStackTrace();
                }
            }
        };
        loginRequest.execute(loginCall);
    }

    /**
     * Finishing removes sign-up from the back stack, so back from home does not return here.
     */
    private void gotoHomeActivity() {
        Intent iHome = new Intent(this, MainActivity.class);
        startActivity(iHome);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
        finish();
    }
}
