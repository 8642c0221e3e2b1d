/*
 * Holds the app's constants and shared mutable state as public static fields that any screen reads
 * and writes directly. Relative endpoint names sit next to BASE_URL. AUTH_TOKEN is read by
 * HttpRequest each time a request is built. PLANS, SERVERS, USER_INFO and the connection fields
 * are filled elsewhere and shared across screens. The only logic here is isValidEmail.
 */
package com.velnoren.time2sync.util;

import android.text.TextUtils;
import android.util.Patterns;

import com.velnoren.time2sync.model.Plan;
import com.velnoren.time2sync.model.Server;
import com.velnoren.time2sync.model.TranslateText;
import com.velnoren.time2sync.model.User;

import java.util.ArrayList;

/**
 * App-wide settings and state shared by the screens; the state lives only as long as the process.
 */
public class Utils {

    //region >> backend
    // A setting: the backend stand-in on this machine unless -Dtime2sync.base_url says otherwise.
    public static String BASE_URL = System.getProperty("time2sync.base_url", "http://localhost:8917/api/");

    /**
     * Relative path segments; the default BASE_URL ends in a slash, so each segment can follow it
     * directly, for example BASE_URL plus "login".
     */
    public static final String API_GET_AUTH = "auth";
    public static final String API_GET_ALL_TRANSLATIONS = "translations";
    public static final String API_NEW_VERSION = "version";
    public static final String API_LOGIN = "login";
    public static final String API_GOOGLE_LOGIN = "google-login";
    public static final String API_REGISTER = "register";
    public static final String API_GOOGLE_REGISTER = "google-register";
    public static final String API_CHANGE_PASSWORD = "change-password";
    public static final String API_DELETE_ACCOUNT = "delete-account";
    public static final String API_CONNECTION_TOKEN = "connection-token";

    public static final String APP_USERNAME_TKEY = "time2sync-app";
    public static final String APP_PASSWORD_TKEY = "time2sync-app-key";

    /**
     * Empty means no token: HttpRequest adds an Authorization header only when this is non-empty,
     * reading it as each request is built.
     */
    public static String AUTH_TOKEN = "";
    public static String FB_INSTALLATION_ID = "";

    // Placeholder publishable key; PaymentConfiguration only stores it.
    public static final String STRIPE_PUBLIC_KEY = "pk_test_time2sync_placeholder";
    //endregion

    //region >> user and server state
    public static User USER_INFO = new User();
    public static ArrayList<Server> SERVERS = new ArrayList<Server>();
    public static ArrayList<Server> FAV_SERVERS = new ArrayList<Server>();
    /**
     * CheckOutActivity indexes this list with the position passed in its intent, so it must be
     * filled before checkout opens.
     */
    public static ArrayList<Plan> PLANS = new ArrayList<Plan>();
    public static ArrayList<TranslateText> TRANSLATE_TEXTS = new ArrayList<TranslateText>();
    /**
     * Null until a server is chosen, so readers must handle that case.
     */
    public static Server SELECTED_SERVER = null;
    //endregion

    //region >> connection state
    public static boolean IS_CONNECTED = false;
    public static boolean IS_CONNECTING = false;
    public static String LOCAL_IP_ADDRESS = "";
    /**
     * Traffic and time values are kept as strings, empty until set.
     */
    public static String BYTE_IN = "";
    public static String BYTE_OUT = "";
    public static String CONNECT_DURATION = "";
    public static String START_TIME = "";
    public static String END_TIME = "";
    //endregion

    //region >> new version
    public static boolean UPDATE_STATUS = false;
    public static String UPDATE_URL = "";
    public static String UPDATE_TITLE = "";
    public static String UPDATE_CONTENT = "";
    //endregion

    //region >> settings values
    public static final String PROTOCOL_RECOMMENDED = "1";
    public static final String PROTOCOL_NORD_LYNX = "2";
    public static final String PROTOCOL_IKEV2 = "3";
    public static final String PROTOCOL_OPENVPN = "4";

    /**
     * Auto-connect modes, like the protocol values above, are strings, so compare them with
     * equals, because == on strings checks identity.
     */
    public static final String AUTO_CONNECT_OFF = "0";
    public static final String AUTO_CONNECT_ON_WIFI = "1";
    public static final String AUTO_CONNECT_ALWAYS = "2";
    //endregion

    //region >> links
    public static final String BANANA_INSTRUCTION_URL = "https://time2sync.example/instructions";
    public static final String EMAIL_SUPPORT = "support@time2sync.example";
    //endregion

    public static boolean isTest = false;

    //region >> preference keys
    public static final String email_key = "email_key";
    /**
     * Preference key names; renaming one makes values saved under the old name unreachable.
     */
    public static final String password_key = "password_key";
    public static final String auth_token_key = "auth_token_key";
    public static final String translated_text_key = "translated_text_key";
    public static final String google_login_key = "google_login_key";
    public static final String last_server_key = "last_server_key";
    public static final String auto_connect_key = "auto_connect_key";
    public static final String protocol_key = "protocol_key";
    public static final String notification_key = "notification_key";
    public static final String help_us_key = "help_us_key";
    //endregion

    public static boolean isValidEmail(String email) {
        // Null and empty both fail here before the regex runs, so the matcher never receives null.
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        // matches() requires the whole string to fit the platform e-mail pattern, so leading or
        // trailing spaces make it fail.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
