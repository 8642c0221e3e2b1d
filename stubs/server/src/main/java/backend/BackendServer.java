/*
 * Stand-in for the Time2Sync app's backend API server, which can't be had here.
 *
 * A small HTTP server on this machine (localhost only) that answers the calls the app makes, with
 * the fields its screens parse. Parameters may come as a GET query string or as a POST
 * application/x-www-form-urlencoded body; every call but "auth" needs "Authorization: Bearer <token>"
 * with a token that "auth" gave, else it answers 401 with an empty body. Users live in memory.
 *
 * Data, read from the classpath:
 * - /backend-data.json: "version" {"latest", "softwareUpdate_URL", "features": [two titles]} for the
 *   version check; "plans" and "servers", sent as they are inside every signed-in user. Each server
 *   (IP from 192.0.2.0/24, the documentation range: nothing connects to it) has a Base64 PNG flag and
 *   certificates, the second one an OpenVPN client profile text (no keys), which the app hands to the
 *   VPN engine.
 * - /translations-en.json: [{"id": text id, "text": English text}], the only language it has.
 *
 * Run alone: java -cp <classes>:<gson jar> backend.BackendServer [port]   (default port 8917)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {
    private static final String APP_USERNAME_TKEY = "time2sync-app";
    private static final String APP_PASSWORD_TKEY = "time2sync-app-key";
    private static final int FREE_PACKAGE_ID = 1;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    // Stored user objects are never changed in place: a change replaces the map entry.
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final AtomicInteger nextUserId = new AtomicInteger(1);
    private final AtomicInteger nextVpnUserId = new AtomicInteger(1001);
    private final JsonObject data = readResource("/backend-data.json").getAsJsonObject();
    private final JsonArray english = readResource("/translations-en.json").getAsJsonArray();
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the backend stand-in on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public boolean hasUser(String email) {
        return users.containsKey(key(email));
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8917);
        System.out.println("Time2Sync backend stand-in at " + backend.baseUrl());
    }

    //region >> dispatch
    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = params(exchange);
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            if (path.equals("auth")) {
                if (APP_USERNAME_TKEY.equals(params.get("UserNameTKey")) && APP_PASSWORD_TKEY.equals(params.get("PasswordTKey"))) {
                    String token = randomHex(24);
                    tokens.add(token);
                    JsonObject answer = new JsonObject();
                    answer.addProperty("token", token);
                    send(exchange, 200, answer);
                } else {
                    send(exchange, 401, null);
                }
                return;
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization == null || !authorization.startsWith("Bearer ") || !tokens.contains(authorization.substring(7))) {
                send(exchange, 401, null);
                return;
            }
            switch (path) {
                case "translations": send(exchange, 200, translations(params.get("languageISO"))); break;
                case "version": send(exchange, 200, version(params.get("version"))); break;
                case "login": send(exchange, 200, signIn(params.get("email"), params.get("passwrod"))); break;
                case "google-login": send(exchange, 200, signIn(params.get("GoogleEmail"), null)); break;
                case "register": send(exchange, 200, register(params.get("email"), params.get("passwrod"), params.get("user_country"))); break;
                case "google-register": send(exchange, 200, register(params.get("GoogleEmail"), "", params.get("Plan_Country_ISO_name"))); break;
                case "change-password": send(exchange, 200, changePassword(params.get("email"), params.get("OldPWD"), params.get("NewPWD"))); break;
                case "delete-account": send(exchange, 200, users.remove(key(params.get("email"))) != null); break;
                case "connection-token": {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("secret", "pst_test_" + randomHex(16));
                    send(exchange, 200, answer);
                    break;
                }
                default: send(exchange, 404, null);
            }
        } finally {
            exchange.close();
        }
    }
    //endregion

    //region >> endpoints
    private JsonObject translations(String languageIso) {
        JsonObject answer = new JsonObject();
        if (!"en".equalsIgnoreCase(languageIso)) {
            answer.addProperty("status", false);
            return answer;
        }
        JsonArray rows = new JsonArray();
        for (int i = 0; i < english.size(); i++) {
            JsonObject text = english.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", i + 1);
            row.addProperty("mainStaticTextId", text.get("id").getAsInt());
            row.addProperty("languageName", "English");
            row.addProperty("languageNameISO", "en");
            row.addProperty("mainStaticText", text.get("text").getAsString());
            row.addProperty("translatedText", text.get("text").getAsString());
            rows.add(row);
        }
        answer.addProperty("status", true);
        answer.add("data", rows);
        return answer;
    }

    private JsonObject version(String given) {
        JsonObject latest = data.getAsJsonObject("version");
        JsonObject answerData = new JsonObject();
        answerData.addProperty("softwareUpdate_URL", latest.get("softwareUpdate_URL").getAsString());
        JsonArray features = new JsonArray();
        for (JsonElement title : latest.getAsJsonArray("features")) {
            JsonObject feature = new JsonObject();
            feature.addProperty("softwareFeature_Title", title.getAsString());
            features.add(feature);
        }
        answerData.add("features", features);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", isNewer(latest.get("latest").getAsString(), given));
        answer.add("data", answerData);
        return answer;
    }

    /** Signs in by email, checking the password unless it is null (Google login); null when refused. */
    private JsonArray signIn(String email, String password) {
        JsonObject[] signedIn = new JsonObject[1];
        users.computeIfPresent(key(email), (k, user) -> {
            if (password != null && !user.get("passwrod").getAsString().equals(password)) {
                return user;
            }
            signedIn[0] = user.deepCopy();
            signedIn[0].addProperty("user_last_online", now());
            return signedIn[0];
        });
        if (signedIn[0] == null) {
            return null;
        }
        JsonObject user = signedIn[0].deepCopy();
        user.add("plans", data.get("plans"));
        user.add("servers", data.get("servers"));
        JsonArray answer = new JsonArray();
        answer.add(user);
        return answer;
    }

    private JsonArray register(String email, String password, String country) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", 0);
        user.addProperty("vpn_user_id", 0);
        user.addProperty("email", email);
        user.addProperty("passwrod", password);
        user.addProperty("verificationCode", String.format("%06d", random.nextInt(1000000)));
        user.addProperty("user_name", email.contains("@") ? email.substring(0, email.indexOf('@')) : email);
        user.addProperty("user_country", country.toUpperCase(Locale.ROOT));
        user.addProperty("user_package_id", FREE_PACKAGE_ID);
        user.addProperty("user_active", true);
        user.addProperty("user_registerdate", now());
        user.addProperty("user_last_online", now());
        user.addProperty("user_connection_count_limits", 1);
        user.addProperty("user_connection_count", 0);
        user.addProperty("user_subscription_recurring_time", 0);
        user.addProperty("user_subscription_starttime", now());
        user.addProperty("user_subscription_endtime", "");
        JsonObject created = users.computeIfAbsent(key(email), k -> {
            user.addProperty("user_id", nextUserId.getAndIncrement());
            user.addProperty("vpn_user_id", nextVpnUserId.getAndIncrement());
            return user;
        });
        JsonObject answer = new JsonObject();
        if (created == user) {
            answer.addProperty("user_id", user.get("user_id").getAsInt());
            answer.addProperty("vpn_user_id", user.get("vpn_user_id").getAsInt());
            answer.addProperty("email", email);
        } else {
            answer.addProperty("user_id", 0);
            answer.addProperty("vpn_user_id", 0);
            answer.addProperty("email", "This email is already registered");
        }
        JsonArray array = new JsonArray();
        array.add(answer);
        return array;
    }

    private boolean changePassword(String email, String oldPassword, String newPassword) {
        boolean[] changed = new boolean[1];
        users.computeIfPresent(key(email), (k, user) -> {
            if (!user.get("passwrod").getAsString().equals(oldPassword)) {
                return user;
            }
            JsonObject updated = user.deepCopy();
            updated.addProperty("passwrod", newPassword);
            changed[0] = true;
            return updated;
        });
        return changed[0];
    }
    //endregion

    //region >> helpers
    /** True when latest is newer than given, compared numerically part by part ("1.02" > "1.01"). */
    static boolean isNewer(String latest, String given) {
        String[] a = latest.split("\\."), b = given.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0, y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString();
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    /** Query string and form body together; a missing parameter reads as "". */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>() {
            @Override
            public String get(Object name) {
                String value = super.get(name);
                return value == null ? "" : value;
            }
        };
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!name.isEmpty()) {
                into.put(name, value);
            }
        }
    }

    /** Sends JSON, "true"/"false" as text for a Boolean, or an empty body for null. */
    private void send(HttpExchange exchange, int status, Object body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        boolean text = body instanceof Boolean;
        byte[] bytes = (text ? body.toString() : gson.toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (text ? "text/plain" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonElement readResource(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("Missing classpath resource " + name);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + name, e);
        }
    }
    //endregion
}
