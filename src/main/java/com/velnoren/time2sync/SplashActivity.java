/*
 * Runs the app's startup chain and picks the first real screen. onCreate starts Firebase token and
 * installation-id lookups, then requests an auth token. That response starts a translations
 * request and a version check. The version-check response calls gotoNext, which opens onboarding
 * or the login screen, or runs a silent Google login that fills Utils.USER_INFO, PLANS and SERVERS
 * before opening MainActivity. Results pass between steps through static Utils fields and values
 * saved with setInformationToSystem.
 */
package com.velnoren.time2sync;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnoren.time2sync.model.Certificate;
import com.velnoren.time2sync.model.Plan;
import com.velnoren.time2sync.model.PlanFeature;
import com.velnoren.time2sync.model.Server;
import com.velnoren.time2sync.model.TranslateText;
import com.velnoren.time2sync.model.User;
import com.velnoren.time2sync.network.HttpCall;
import com.velnoren.time2sync.network.HttpRequest;
import com.velnoren.time2sync.util.CustomProgress;
import com.velnoren.time2sync.util.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    /**
     * Fallback country code; each request method overwrites it with getCountryCode(), and
     * tryNewSoftwareVersion and tryGoogleLogin put "us" back when that returns an empty string.
     */
    private String userCountryCode = "us";
    /**
     * Filled only by the Firebase messaging callback; until that task succeeds it stays empty,
     * which is why tryGoogleLogin substitutes a placeholder.
     */
    private String fcmToken = "";

    //region >> widgets
    private TextView txtDevelopment;
    //endregion

    //region >> override
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Sets the inherited activity, context and root-view fields before initUI and the request
        // chain run.
        thisActivity = SplashActivity.this;
        thisContext = SplashActivity.this;
        thisView = findViewById(R.id.activity_splash);

        // Must run before any translations response arrives, because initTranslate writes to
        // txtDevelopment found here.
        this.initUI();

        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // The token lookup runs alongside the request chain below; its result matters only if
        // tryGoogleLogin later reads fcmToken.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // On failure fcmToken keeps its empty value and the chain continues
                        // without it.
                        if (!task.isSuccessful()) {
                            Log.w("LoginActivity", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        fcmToken = task.getResult();
                        Log.w("MyFirebaseMsgService", "fbtoken >>> " + fcmToken);
                    }
                });

        // The installation id goes into Utils.FB_INSTALLATION_ID, which tryGoogleLogin sends as
        // InstallationID; if this task has not completed by then, that parameter carries whatever
        // the field already held.
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                String installationId = task.getResult();
                Log.d("InstallationID", "Installation ID: " + installationId);
                Utils.FB_INSTALLATION_ID=installationId;
            } else {
                Log.e("InstallationID", "Unable to get Installation ID");
            }
        });

        // Starts the chain: auth token, then translations and version check, then gotoNext; any
        // exception thrown while starting the request is rethrown unchecked.
        try {
            //region //>> Try Get Authorization token
            tryGetAuthToken();

            //endregion
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    //endregion

    //region >> init UI
    private void initUI() {
        txtDevelopment = findViewById(R.id.txt_development);
    }
    //endregion

    private void gotoNext() {
        // A saved non-empty email means an earlier sign-in; with none the user is sent to
        // onboarding.
        String email = getInformationFromSystem(Utils.email_key);
        if (email != null && !email.equals("")) {
            // Email and password users sign in again on the login screen, with their saved password.
            if (getInformationFromSystem(Utils.google_login_key).equals("false")) {
                gotoLoginActivity();
            } else {
                tryGoogleLogin(email);
            }
        } else {
            gotoOnboardingActivity();
        }
    }

    //region >> change activity
    private void gotoLoginActivity() {
        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    private void gotoOnboardingActivity() {
        Intent intent = new Intent(SplashActivity.this, OnboardingActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    private void gotoHomeActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
        finish();
    }
    //endregion

    //region >> init Translation
    private void initTranslate() {
        // Writes the label only once translations are loaded; otherwise the layout's own text
        // stays.
        if (!Utils.TRANSLATE_TEXTS.isEmpty()) {

            //set name
            txtDevelopment.setText(getTranslatedText(1));
        }
    }
    //endregion

    //region >> Get Authorization token
    private void tryGetAuthToken() {
        final HttpCall httpCall = new HttpCall();
        httpCall.setMethodtype(1);
        // Cleared before the request so an empty or unparsable response leaves AUTH_TOKEN empty
        // instead of holding an older value.
        Utils.AUTH_TOKEN = "";
        httpCall.setUrl("\n" + Utils.BASE_URL + Utils.API_GET_AUTH);

        final HashMap<String, String> params = new HashMap<>();
        params.put("UserNameTKey", Utils.APP_USERNAME_TKEY);
        params.put("PasswordTKey", Utils.APP_PASSWORD_TKEY);


        httpCall.setParams(params);

        HttpRequest httpRequest = new HttpRequest() {
            @Override
            public void onResponse(String res) {
                super.onResponse(res);
                try {
                    // An empty response skips storing a token but still falls through to the two
                    // follow-up requests.
                    if (res != null && !res.equals("")) {
                        JSONObject resObj = new JSONObject(res);
                        String token = resObj.getString("token");
                        Log.e("SplashActivity","token received");
                        // The token is both persisted and kept in memory for later requests.
                        setInformationToSystem(Utils.auth_token_key, token);
                        Utils.AUTH_TOKEN = token;
                    }
                    // Both follow-ups start whether or not a token was received, so startup always
                    // moves on.
                    tryGetAllTranslations(false);
                    tryNewSoftwareVersion();
                } catch (JSONException e) {
                    CustomProgress.dismissDialog();
                    e.printStackTrace();
                    tryGetAllTranslations(false);
                    tryNewSoftwareVersion();
                }
            }
        };
        httpRequest.execute(httpCall);
    }
    //endregion

    //region //>> Get All Translations
    private void tryGetAllTranslations(final boolean isDefault) {
        // The first call asks for the device language; a false status or empty response retries
        // once with isDefault true and "en", and that call never retries, so at most two requests
        // are made.
        final HttpCall httpCall = new HttpCall();
        userCountryCode = getCountryCode();
        httpCall.setMethodtype(1);
        httpCall.setUrl("\n" + Utils.BASE_URL + Utils.API_GET_ALL_TRANSLATIONS);

        final HashMap<String, String> params = new HashMap<>();

        // For example a device set to German gives "de", sent as languageISO unless isDefault
        // forces "en".
        String language = Locale.getDefault().getLanguage();

        params.put("SoftwareID", String.valueOf(4));
        params.put("languageISO", isDefault ? "en" : language);
        params.put("IsMain", "true");

        httpCall.setParams(params);

        HttpRequest httpRequest = new HttpRequest() {
            @Override
            public void onResponse(String res) {
                super.onResponse(res);
                try {
                    if (res != null && !res.equals("")) {
                        JSONObject resObj = new JSONObject(res);
                        boolean status = resObj.getBoolean("status");
                        // Trace: status false on the first call recurses with true; status false
                        // on the second call falls to the else branch and still reads "data".
                        if (!status && !isDefault) {
                            tryGetAllTranslations(true);
                        } else {
                            JSONArray translatedTextArray = resObj.getJSONArray("data");

                            // The raw response is cached under translated_text_key before it is
                            // parsed.
                            setInformationToSystem(Utils.translated_text_key, res);
                            // The list is replaced rather than appended to, so a retry does not
                            // duplicate entries.
                            Utils.TRANSLATE_TEXTS = new ArrayList<>();
                            if (translatedTextArray.length() > 0) {
                                for (int i = 0; i < translatedTextArray.length(); i++) {

                                    JSONObject textObj = translatedTextArray.getJSONObject(i);
                                    TranslateText translateText = new TranslateText();
                                    translateText.setId(textObj.getInt("id"));
                                    translateText.setMainStaticTextId(textObj.getInt("mainStaticTextId"));
                                    translateText.setLanguageName(textObj.getString("languageName"));
                                    translateText.setLanguageISO(textObj.getString("languageNameISO"));
                                    translateText.setStaticText(textObj.getString("mainStaticText"));
                                    translateText.setTranslatedText(textObj.getString("translatedText"));
                                    Utils.TRANSLATE_TEXTS.add(translateText);
                                }
                            }
                            // Labels are refreshed only after the list has been filled.
                            initTranslate();
                        }
                    } else {
                        if (!isDefault) {
                            tryGetAllTranslations(true);
                        }
                    }
                } catch (JSONException e) {
                    CustomProgress.dismissDialog();
                    e.printStackTrace();
                }
            }
        };
        httpRequest.execute(httpCall);
    }
    //endregion

    //region //>> New Software Version
    private void tryNewSoftwareVersion() {
        // Stores update details in Utils.UPDATE_* fields for later screens and always finishes in
        // gotoNext, on success or on a parse error, so this response is what moves startup off the
        // splash screen.
        final HttpCall httpCall = new HttpCall();
        userCountryCode = getCountryCode();
        httpCall.setMethodtype(1);
        httpCall.setUrl("\n" + Utils.BASE_URL + Utils.API_NEW_VERSION);

        final HashMap<String, String> params = new HashMap<>();

        // If getCountryCode returns "", the request sends "us" as LanguageISO.
        if (userCountryCode.equals("")) {
            userCountryCode = "us";
        }
        params.put("version", BuildConfig.VERSION_NAME);
        params.put("softwareID", String.valueOf(4));
        params.put("DeviceOS", "Android");
        params.put("LanguageISO", userCountryCode);

        httpCall.setParams(params);

        HttpRequest httpRequest = new HttpRequest() {
            @Override
            public void onResponse(String res) {
                super.onResponse(res);
                try {
                    if (res != null && !res.equals("")) {
                        JSONObject resObj = new JSONObject(res);
                        // Only a true status reads the data block; otherwise the URL, title and
                        // content fields are left as they were.
                        Utils.UPDATE_STATUS = resObj.getBoolean("status");
                        if (Utils.UPDATE_STATUS) {
                            JSONObject data = resObj.getJSONObject("data");
                            Utils.UPDATE_URL = data.optString("softwareUpdate_URL");

                            JSONArray features = data.getJSONArray("features");
                            // Needs at least two features: the first feature's title becomes
                            // UPDATE_TITLE and the second's becomes UPDATE_CONTENT; with a single
                            // feature only UPDATE_URL is set.
                            if (features.length() > 1) {
                                JSONObject feat1 = (JSONObject) features.get(0);
                                Utils.UPDATE_TITLE = feat1.optString("softwareFeature_Title");

                                JSONObject feat2 = (JSONObject) features.get(1);
                                Utils.UPDATE_CONTENT = feat2.optString("softwareFeature_Title");
                            }
                        }
                    }

                    // Reached after a successful parse or an empty response; the catch below calls
                    // it too, so navigation happens exactly once per response.
                    gotoNext();
                } catch (JSONException e) {
                    CustomProgress.dismissDialog();
                    e.printStackTrace();
                    gotoNext();
                }
            }
        };
        httpRequest.execute(httpCall);
    }
    //endregion

    //region //>> Try Google Login
    private void tryGoogleLogin(final String email) {
        // Signs in with the saved email and, on success, fills Utils.USER_INFO, PLANS and SERVERS,
        // persists the login and opens MainActivity; an empty response or any JSON error shows a
        // toast and opens LoginActivity instead.
        userCountryCode = getCountryCode();
        final HttpCall httpCall = new HttpCall();
        httpCall.setMethodtype(1);
        httpCall.setUrl("\n" + Utils.BASE_URL + Utils.API_GOOGLE_LOGIN);

        final HashMap<String, String> params = new HashMap<>();
        params.put("GoogleEmail", email);
        // Placeholder used when the Firebase token has not arrived: for an email x the token sent
        // is "fbtoken_" followed by x.
        if (fcmToken.equals("")) {
            fcmToken = "fbtoken_" + email;
        }
        params.put("DToken", fcmToken);
        params.put("InstallationID",Utils.FB_INSTALLATION_ID);
        if (userCountryCode.equals("")) {
            userCountryCode = "us";
        }
        params.put("Plan_Country_ISO_name", userCountryCode);

        httpCall.setParams(params);

        HttpRequest httpRequest = new HttpRequest() {
            @Override
            public void onResponse(String res) {
                super.onResponse(res);
                try {
                    CustomProgress.dismissDialog();
                    if (res != null && !res.equals("")) {
                        //get user
                        JSONArray userArray = new JSONArray(res);
                        JSONObject userObj = userArray.getJSONObject(0);
                        Utils.USER_INFO = new User();
                        Utils.USER_INFO.setId(userObj.optInt("user_id"));
                        Utils.USER_INFO.setVpnId(userObj.optString("vpn_user_id"));
                        Utils.USER_INFO.setEmail(userObj.optString("email"));
                        Utils.USER_INFO.setPassword(userObj.optString("passwrod"));

                        //save user
                        setInformationToSystem(Utils.google_login_key, "true");
                        setInformationToSystem(Utils.email_key, userObj.optString("email"));
                        setInformationToSystem(Utils.password_key, userObj.optString("passwrod"));
                        Utils.USER_INFO.setVerificationCode(userObj.optString("verificationCode"));
                        Utils.USER_INFO.setName(userObj.optString("user_name"));
                        Utils.USER_INFO.setCountry(userObj.optString("user_country"));
                        Utils.USER_INFO.setPackageId(userObj.optInt("user_package_id"));
                        Utils.USER_INFO.setActive(userObj.optBoolean("user_active"));
                        Utils.USER_INFO.setRegisterDate(userObj.optString("user_registerdate"));
                        Utils.USER_INFO.setLastOnline(userObj.optString("user_last_online"));
                        Utils.USER_INFO.setConnectionCountLimit(userObj.optInt("user_connection_count_limits"));
                        Utils.USER_INFO.setConnectionCount(userObj.optInt("user_connection_count"));
                        Utils.USER_INFO.setSubscriptionRecurringTime(userObj.optInt("user_subscription_recurring_time"));
                        // Unlike the opt calls above, getString throws when the key is missing,
                        // sending the whole login to the failure path.
                        Utils.USER_INFO.setSubscriptionStartTime(userObj.getString("user_subscription_starttime"));
                        Utils.USER_INFO.setSubscriptionEndTime(userObj.getString("user_subscription_endtime"));

                        //get plans
                        Utils.PLANS = new ArrayList<>();
                        JSONArray plansArray = userObj.optJSONArray("plans");
                        for (int i = 0; i < plansArray.length(); i++) {
                            JSONObject planObj = plansArray.optJSONObject(i);

                            Plan plan = new Plan();
                            plan.setName(planObj.optString("plan_name"));
                            plan.setDescription(planObj.optString("plan_Description"));
                            plan.setRecurringTime(planObj.optInt("subscription_recurring_time"));
                            // Each plan's button label comes from the loaded translations, so it
                            // depends on the earlier translations response.
                            plan.setStrSubscribeNow(getTranslatedText(50));
                            plan.setPrice(planObj.optInt("price"));
                            plan.setCurrency(planObj.optString("subscription_Currancy"));

                            JSONArray planFeaturesArray = planObj.optJSONArray("planFeaturez");
                            ArrayList<PlanFeature> planFeatures = new ArrayList<PlanFeature>();
                            for (int j = 0; j < planFeaturesArray.length(); j++) {
                                JSONObject pfObj = planFeaturesArray.getJSONObject(j);

                                PlanFeature pf = new PlanFeature();
                                pf.setName(pfObj.optString("name"));
                                pf.setActive(pfObj.optBoolean("active"));
                                pf.setDescription(pfObj.optString("features_Description"));
                                planFeatures.add(pf);
                            }
                            plan.setPlanFeatures(planFeatures);

                            Utils.PLANS.add(plan);
                        }

                        //get servers
                        Utils.SERVERS = new ArrayList<>();
                        JSONArray serversArray = userObj.optJSONArray("servers");
                        for (int i = 0; i < serversArray.length(); i++) {
                            JSONObject serverObj = serversArray.optJSONObject(i);
                            Server server = new Server();
                            server.setName(serverObj.optString("server_name"));
                            server.setIp(serverObj.optString("server_ip"));
                            server.setCountry(serverObj.optString("server_country"));
                            server.setIconName(serverObj.optString("server_country_icon_name"));
                            // The icon is stored as the string the server sends, with no
                            // conversion here.
                            server.setImage(serverObj.optString("server_country_icon_bytes"));
                            server.setCity(serverObj.optString("server_city"));
                            server.setIsEnabled(serverObj.optBoolean("server_enabled"));

                            ArrayList<Certificate> certs = new ArrayList<>();
                            JSONArray certArray = serverObj.optJSONArray("certificates");
                            for (int j = 0; j < certArray.length(); j++) {
                                JSONObject certObj = certArray.getJSONObject(j);
                                Certificate cert = new Certificate();
                                cert.setName(certObj.optString("certificate_name"));
                                cert.setProtocol(certObj.optString("certificate_protocal"));
                                cert.setFileBytes(certObj.optString("certificate_file_bytes"));
                                cert.setFileUrl(certObj.optString("certificate_file_url"));

                                certs.add(cert);
                            }
                            // Each server keeps its own certificate list, built fresh inside the
                            // loop.
                            server.setCertificates(certs);

                            Utils.SERVERS.add(server);
                        }

                        // Navigation happens only after user, plans and servers are all filled,
                        // since the next screens read these Utils fields.
                        gotoHomeActivity();
                    } else {
                        showToast("login failed");
                        gotoLoginActivity();
                    }
                } catch (JSONException e) {
                    CustomProgress.dismissDialog();
                    e.printStackTrace();
                    showToast("login failed");
                    gotoLoginActivity();
                }
            }
        };
        httpRequest.execute(httpCall);
    }
    //endregion
}
