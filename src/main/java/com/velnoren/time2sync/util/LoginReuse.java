/*
 * Logs a user in through a chain of four GET requests to the same backend: login, app info, user
 * details, then server details. Each request runs on its own Volley queue and starts only after
 * the previous one returns usable data. A response listener stores each body in a String field,
 * and a request-finished listener parses it and copies JSON fields into storage through
 * Utils.saveStringbyKey. When the server step returns a non-empty body, the flags and credentials
 * are saved, the body is written to the JSON file and MainActivity replaces the calling activity.
 * A network error or an unparsable body shows a "login failed" toast and ends the chain.
 */
package com.velnoren.time2sync.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velnoren.time2sync.MainActivity;
import com.velnoren.time2sync.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginReuse {
    Activity act;
    String m_strEmail, m_strPassword;

    /**
     * Raw bodies of the four responses. They start empty and only the response listeners set them,
     * so an empty value in a finished listener means the request failed or returned nothing.
     */
    String loginDetails = "";
    String appinfo = "";
    String userinfo = "";
    String serverinfo = "";


    /**
     * Stores the activity used for queues, toasts and storage, along with the plain credentials;
     * nothing is sent until getlogin is called.
     */
    public LoginReuse(Activity act, String email, String password) {
        this.act = act;
        this.m_strEmail = email;
        this.m_strPassword = password;
    }

    public void getlogin() throws UnsupportedEncodingException {


        // Each value appended to the query is URL-encoded as UTF-8, while the Utils pieces between
        // the values are concatenated unchanged.
        String mainurl = Utils.baseUrl + Utils.api_do + Utils.key_email + Utils.api_an + Utils.api_email + URLEncoder.encode(m_strEmail, "UTF-8")
                + Utils.api_an + Utils.api_psw + URLEncoder.encode(m_strPassword, "UTF-8") + Utils.api_an + Utils.api_phone + URLEncoder.encode(Utils.getDeviceName(), "UTF-8")
                + Utils.api_an + Utils.api_ip + URLEncoder.encode(Utils.getIp(), "UTF-8") + Utils.api_an + Utils.api_imei + URLEncoder.encode(Utils.randomUUID(act), "UTF-8") + Utils.api_an;
        final RequestQueue queue = Volley.newRequestQueue(act);
        final StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, mainurl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Only stores the body; parsing happens in the finished listener below.
                loginDetails = response;
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(act, "login failed", Toast.LENGTH_LONG).show();
            }
        });

        queue.add(stringRequest);
        // Volley calls finished listeners after it delivers a request's response or error, so
        // loginDetails is already set when this runs. After an error it is still empty, and
        // nothing happens here beyond the error toast.
        queue.addRequestFinishedListener(new com.android.volley.RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(com.android.volley.Request<String> request) {
                if (!loginDetails.equalsIgnoreCase("")) {
                    try {
                        JSONArray arrays = new JSONArray(loginDetails);
                        // Each array element is handled on its own, so a response with several
                        // successful entries saves each one in turn and starts the app-info step
                        // once per entry.
                        for (int i = 0; i < arrays.length(); i++) {


                            JSONObject obj = arrays.getJSONObject(i);

                            // The username field doubles as a status marker. "erro" and
                            // "User_erro" (case ignored) select the wrong-password and no-account
                            // messages; any other value counts as a successful login, and its
                            // fields are saved under keys of the same names.
                            if (obj.getString(Utils.key_username).equalsIgnoreCase("erro")) {
                                Toast.makeText(act, R.string.error_incorrect_password, Toast.LENGTH_LONG).show();
                            } else if (obj.getString(Utils.key_username).equalsIgnoreCase("User_erro")) {
                                Toast.makeText(act, R.string.account_not, Toast.LENGTH_LONG).show();
                            } else {
                                Utils.saveStringbyKey(act, obj.getString(Utils.key_username), Utils.key_username);
                                Utils.saveStringbyKey(act, obj.getString(Utils.key_port), Utils.key_port);
                                Utils.saveStringbyKey(act, obj.getString(Utils.key_expiration), Utils.key_expiration);
                                Utils.saveStringbyKey(act, obj.getString(Utils.key_invitcode), Utils.key_invitcode);
                                Utils.saveStringbyKey(act, obj.getString(Utils.key_invitnumber), Utils.key_invitnumber);
                                Utils.saveStringbyKey(act, obj.getString(Utils.key_timestamp), Utils.key_timestamp);
                                Utils.saveStringbyKey(act, obj.getString(Utils.key_encrypt), Utils.key_encrypt);
                                Utils.saveStringbyKey(act, obj.getString(Utils.key_userid), Utils.key_userid);
                                // The chain continues only after key_port is saved, because the
                                // user and server steps read it back from storage.
                                getappinfo();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(act, "login failed", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Second step: fetches app settings and saves the username again, overwriting the value stored
     * by the login step, together with the fields named by key_url, key_forget_url,
     * key_register_url and key_help_url.
     */
    private void getappinfo() {
        String mainurl = Utils.baseUrl + Utils.api_do + Utils.key_url;
        final RequestQueue queue = Volley.newRequestQueue(act);
        final StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, mainurl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                appinfo = response;
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(act, "login failed", Toast.LENGTH_LONG).show();
            }
        });

        queue.add(stringRequest);
        queue.addRequestFinishedListener(new com.android.volley.RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(com.android.volley.Request<String> request) {
                if (!appinfo.equalsIgnoreCase("")) {
                    try {
                        JSONArray arrays = new JSONArray(appinfo);
                        for (int i = 0; i < arrays.length(); i++) {


                            JSONObject obj = arrays.getJSONObject(i);
                            Utils.saveStringbyKey(act, obj.getString(Utils.key_username), Utils.key_username);
                            Utils.saveStringbyKey(act, obj.getString(Utils.key_url), Utils.key_url);
                            Utils.saveStringbyKey(act, obj.getString(Utils.key_forget_url), Utils.key_forget_url);
                            Utils.saveStringbyKey(act, obj.getString(Utils.key_register_url), Utils.key_register_url);
                            Utils.saveStringbyKey(act, obj.getString(Utils.key_help_url), Utils.key_help_url);
                            getalluserDetails();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(act, "login failed", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    private void getalluserDetails() {
        // The port stored by the login step is appended to the query unencoded.
        String mainurl = Utils.baseUrl + Utils.api_do + Utils.key_user + Utils.api_an + Utils.api_port + Utils.readStringbyKey(act, Utils.key_port);
        final RequestQueue queue = Volley.newRequestQueue(act);
        final StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, mainurl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                userinfo = response;
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(act, "login failed", Toast.LENGTH_LONG).show();
            }
        });

        queue.add(stringRequest);
        queue.addRequestFinishedListener(new com.android.volley.RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(com.android.volley.Request<String> request) {
                if (!userinfo.equalsIgnoreCase("")) {
                    try {
                        JSONArray arrays = new JSONArray(userinfo);
                        for (int i = 0; i < arrays.length(); i++) {


                            JSONObject obj = arrays.getJSONObject(i);
                            // Saved under the user_* keys, which are separate from the key_*
                            // values stored by the login step.
                            Utils.saveStringbyKey(act, obj.getString(Utils.user_username), Utils.user_username);
                            Utils.saveStringbyKey(act, obj.getString(Utils.user_port), Utils.user_port);
                            Utils.saveStringbyKey(act, obj.getString(Utils.user_password), Utils.user_password);
                            Utils.saveStringbyKey(act, obj.getString(Utils.user_expiration), Utils.user_expiration);
                            Utils.saveStringbyKey(act, obj.getString(Utils.user_recharge_url), Utils.user_recharge_url);
                            Utils.saveStringbyKey(act, obj.getString(Utils.user_rating_url), Utils.user_rating_url);
                            Utils.saveStringbyKey(act, obj.getString(Utils.user_qiandao_url), Utils.user_qiandao_url);
                            Utils.saveStringbyKey(act, obj.getString(Utils.user_share_url), Utils.user_share_url);
                            // getserverDetails declares UnsupportedEncodingException; the
                            // surrounding catch handles it here and reports it as a failed login.
                            getserverDetails();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(act, "login failed", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    private void getserverDetails() throws UnsupportedEncodingException {
        // Builds the query from the stored port, the URL-encoded device name and Utils.key_open,
        // with the port and key_open left unencoded.
        String url = Utils.baseUrl + Utils.api_do + Utils.key_server + Utils.api_an + Utils.api_port + Utils.readStringbyKey(act, Utils.key_port) + Utils.api_an + Utils.api_phone + URLEncoder.encode(Utils.getDeviceName(), "UTF-8") + Utils.api_an + Utils.api_lei + Utils.key_open;

        final RequestQueue queue = Volley.newRequestQueue(act);
        final StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                serverinfo = response;
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(act, "login failed", Toast.LENGTH_LONG).show();
            }
        });
        queue.add(stringRequest);
        queue.addRequestFinishedListener(new com.android.volley.RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(com.android.volley.Request<String> request) {
                // A non-empty body is the only success check here. The body is not parsed before
                // the login is marked remembered and active and the email and password are saved.
                if (!serverinfo.equalsIgnoreCase("")) {
                    Utils.saveRemember(act, true);
                    Utils.saveislogin(act, true);
                    Utils.saveStringbyKey(act, m_strEmail, Utils.key_email);
                    Utils.saveStringbyKey(act, m_strPassword, Utils.key_password);
                    parseIT(serverinfo);
                }
            }
        });
    }

    private void parseIT(final String result) {


        // The previous JSON file is deleted before the new server data is written.
        Utils.deletejson();
        Utils.writejson(act, result);

        // Volley delivers listeners on the main thread, where runOnUiThread runs the task at once.
        // The new activity starts before this one finishes, and the slide transition applies to
        // that switch.
        act.runOnUiThread(new Runnable() {
            public void run() {

                Intent intent = new Intent(act, MainActivity.class);
                act.startActivity(intent);
                act.finish();
                act.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);

            }
        });
    }
}
