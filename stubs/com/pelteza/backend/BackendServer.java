/*
 * Stand-in for the app's own backend (the .php endpoints of unnamed.SdkJwtService), which can't be
 * had: a small HTTP server on this machine that answers the eight endpoints from a JSON data file
 * (accounts, events, alert, broadcast and settings). It checks logins, issues and checks session
 * tokens, lists events, registers push tokens and signs the meeting SDK JWT with the key and
 * secret of its settings. An account past its expiry date is refused.
 */
package com.pelteza.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {
    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_DATA = "stubs/backend/data.json";

    private final JsonObject data;
    private final JsonObject settings;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    /** Live session tokens, each mapped to its username. */
    private final Map<String, String> sessions = new HashMap<>();
    /** Tokens ended by a newer login of the same account, mapped to their username. */
    private final Map<String, String> replaced = new HashMap<>();
    /** Registered push tokens by device id. */
    private final Map<String, String> pushTokens = new HashMap<>();
    private HttpServer server;

    public BackendServer(JsonObject data) {
        this.data = data;
        this.settings = data.has("settings") ? data.getAsJsonObject("settings") : new JsonObject();
    }

    public static BackendServer load(Path dataFile) throws IOException {
        return new BackendServer(JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject());
    }

    /** Starts a server on 127.0.0.1 with the data file of the backend.data property or the default. */
    public static BackendServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("backend.data", DEFAULT_DATA)));
    }

    /** Starts a server on 127.0.0.1 with the data file given; port 0 picks a free port. */
    public static BackendServer start(int port, Path dataFile) throws IOException {
        BackendServer backend = load(dataFile);
        backend.listen(port);
        return backend;
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Arguments: [port] [data file]; else the backend.port and backend.data properties. */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0]
                : System.getProperty("backend.port", String.valueOf(DEFAULT_PORT)));
        Path dataFile = Paths.get(args.length > 1 ? args[1] : System.getProperty("backend.data", DEFAULT_DATA));
        BackendServer backend = start(port, dataFile);
        System.out.println("Backend listening on http://127.0.0.1:" + backend.port() + "/ with " + dataFile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            boolean get = name.equals("get_alert.php") || name.equals("get_broadcast.php");
            boolean known = get || name.equals("login.php") || name.equals("get_events.php")
                    || name.equals("events_version.php") || name.equals("generate_sdk_jwt.php")
                    || name.equals("check_session.php") || name.equals("register_fcm_token.php");
            if (!known) {
                send(exchange, 404, message(false, "Not found"));
                return;
            }
            if (!exchange.getRequestMethod().equals(get ? "GET" : "POST")) {
                send(exchange, 405, message(false, "Method not allowed"));
                return;
            }
            String body = readBody(exchange.getRequestBody());
            JsonObject reply;
            synchronized (this) {
                switch (name) {
                    case "login.php": reply = login(json(body)); break;
                    case "get_events.php": reply = events(json(body)); break;
                    case "events_version.php": reply = eventsVersion(json(body)); break;
                    case "generate_sdk_jwt.php": reply = sdkJwt(json(body)); break;
                    case "check_session.php": reply = checkSession(json(body)); break;
                    case "register_fcm_token.php": reply = registerToken(form(body)); break;
                    case "get_alert.php": reply = alert(); break;
                    default: reply = broadcast(); break;
                }
            }
            // The polled endpoints tell the app how long to wait before it asks again.
            if (name.equals("events_version.php") || name.equals("check_session.php")) {
                exchange.getResponseHeaders().set("Retry-After", String.valueOf(intSetting("refresh_after_seconds", 60)));
            }
            send(exchange, 200, reply);
        } catch (RuntimeException e) {
            send(exchange, 400, message(false, "Bad request"));
        }
    }

    // ── Endpoints ────────────────────────────────────────────────────────

    JsonObject login(JsonObject req) {
        String username = str(req, "username");
        String password = str(req, "password");
        if (username == null || username.isBlank() || password == null || password.isEmpty()) {
            return message(false, "Username and password are required");
        }
        String minVersion = str(settings, "min_app_version");
        String appVersion = str(req, "app_version");
        if (minVersion != null && compareVersions(appVersion == null ? "0" : appVersion, minVersion) < 0) {
            JsonObject reply = message(false, "A newer version of the app is required");
            reply.addProperty("update_required", true);
            reply.addProperty("current_version", str(settings, "current_app_version"));
            return reply;
        }
        JsonObject account = account(username.trim());
        if (account == null || !password.equals(str(account, "password"))) {
            return message(false, "Invalid username or password");
        }
        if (isExpired(account)) {
            JsonObject reply = message(false, "Your account has expired");
            reply.addProperty("expired", true);
            reply.addProperty("admin_name", str(account, "admin_name"));
            reply.addProperty("admin_mobile", str(account, "admin_mobile"));
            reply.addProperty("expiry_date", str(account, "expiry_date"));
            return reply;
        }
        if (!"active".equals(str(account, "status"))) {
            return message(false, "Your account is not active");
        }
        String user = str(account, "username");
        // One session per account: a new login ends the older one, which is then told so.
        sessions.entrySet().removeIf(e -> {
            if (!e.getValue().equals(user)) return false;
            replaced.put(e.getKey(), user);
            return true;
        });
        String token = newToken();
        sessions.put(token, user);
        JsonArray events = visibleEvents(account);
        JsonObject reply = message(true, "Login successful");
        reply.addProperty("token", token);
        reply.add("user", userOf(account));
        reply.add("events", events);
        reply.addProperty("events_version", version(events));
        reply.addProperty("expired", false);
        reply.addProperty("update_required", false);
        reply.addProperty("current_version", str(settings, "current_app_version"));
        return reply;
    }

    JsonObject events(JsonObject req) {
        JsonObject account = sessionAccount(req);
        if (account == null) return sessionError(req);
        JsonArray events = visibleEvents(account);
        JsonObject reply = message(true, null);
        reply.add("events", events);
        reply.addProperty("user_level", str(account, "level"));
        reply.addProperty("total", events.size());
        reply.addProperty("events_version", version(events));
        return reply;
    }

    JsonObject eventsVersion(JsonObject req) {
        JsonObject account = sessionAccount(req);
        if (account == null) return sessionError(req);
        JsonObject reply = message(true, null);
        reply.addProperty("events_version", version(visibleEvents(account)));
        return reply;
    }

    JsonObject checkSession(JsonObject req) {
        return sessionAccount(req) == null ? sessionError(req) : message(true, "Session is active");
    }

    JsonObject sdkJwt(JsonObject req) {
        JsonObject account = sessionAccount(req);
        if (account == null) return sessionError(req);
        String key = str(settings, "sdk_key");
        String secret = str(settings, "sdk_secret");
        if (key == null || secret == null) return message(false, "The meeting service is not set up");
        long now = System.currentTimeMillis() / 1000;
        JsonObject reply = message(true, null);
        String cached = str(req, "cached_jwt");
        JsonObject claims = cached == null ? null : verifyJwt(cached, secret);
        // A cached token of ours, for the current key and with time left, is handed back as is.
        if (claims != null && !"0".equals(str(req, "cache_validation"))
                && key.equals(str(claims, "sdkKey"))
                && claims.get("exp").getAsLong() - now > intSetting("jwt_min_remaining_seconds", 300)) {
            reply.addProperty("jwt", cached);
            reply.addProperty("jwt_reused", true);
        } else {
            reply.addProperty("jwt", signJwt(key, secret, now, intSetting("jwt_ttl_seconds", 7200)));
            reply.addProperty("jwt_reused", false);
        }
        if (settings.has("sdk_config")) reply.add("config", settings.get("sdk_config"));
        return reply;
    }

    JsonObject registerToken(Map<String, String> form) {
        String token = form.get("token");
        String deviceId = form.get("device_id");
        if (token == null || token.isBlank() || deviceId == null || deviceId.isBlank()) {
            return message(false, "Token and device id are required");
        }
        pushTokens.put(deviceId, token);
        return message(true, "Token registered");
    }

    JsonObject alert() {
        JsonObject alert = data.has("alert") ? data.getAsJsonObject("alert") : null;
        String text = alert == null ? null : str(alert, "message");
        boolean shown = alert != null && !"false".equals(str(alert, "active")) && text != null && !text.isBlank();
        JsonObject reply = message(true, null);
        reply.addProperty("has_alert", shown);
        if (shown) reply.add("alert", alert);
        return reply;
    }

    JsonObject broadcast() {
        JsonObject broadcast = data.has("broadcast") ? data.getAsJsonObject("broadcast") : null;
        boolean shown = broadcast != null && !"false".equals(str(broadcast, "active"));
        return message(true, shown ? str(broadcast, "message") : null);
    }

    // ── Accounts and sessions ────────────────────────────────────────────

    private JsonObject account(String username) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (username.equalsIgnoreCase(str(account, "username"))) return account;
        }
        return null;
    }

    /** An account is good through its expiry date and refused from the day after. */
    private static boolean isExpired(JsonObject account) {
        String expiry = str(account, "expiry_date");
        return expiry != null && LocalDate.parse(expiry).isBefore(LocalDate.now());
    }

    /** The account of a live session whose account is still in force, or null. */
    private JsonObject sessionAccount(JsonObject req) {
        String user = sessions.get(String.valueOf(str(req, "token")));
        JsonObject account = user == null ? null : account(user);
        return account == null || isExpired(account) ? null : account;
    }

    /** Tells a token ended by a newer login apart from an unknown or expired one. */
    private JsonObject sessionError(JsonObject req) {
        String token = String.valueOf(str(req, "token"));
        if (replaced.containsKey(token)) return message(false, "Your account was signed in on another device");
        String user = sessions.remove(token);
        return message(false, user != null ? "Your account has expired" : "Session expired, please log in again");
    }

    private String newToken() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    private static JsonObject userOf(JsonObject account) {
        JsonObject user = new JsonObject();
        user.add("id", account.get("id"));
        user.addProperty("username", str(account, "username"));
        user.addProperty("full_name", str(account, "full_name"));
        user.addProperty("level", str(account, "level"));
        user.addProperty("expiry_date", str(account, "expiry_date"));
        user.addProperty("status", str(account, "status"));
        return user;
    }

    // ── Events ───────────────────────────────────────────────────────────

    /** The events for the account's level; an event without a level or with "all" is for all. */
    private JsonArray visibleEvents(JsonObject account) {
        JsonArray out = new JsonArray();
        String level = str(account, "level");
        for (JsonElement e : data.getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            String eventLevel = str(event, "level");
            if (eventLevel == null || eventLevel.isBlank() || eventLevel.equalsIgnoreCase("all")
                    || eventLevel.equalsIgnoreCase(level)) {
                out.add(event);
            }
        }
        return out;
    }

    /** The version of an events list is a digest of its content, so any change gives a new one. */
    private static String version(JsonArray events) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(events.toString().getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(digest, 0, 8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ── SDK JWT (HS256) ──────────────────────────────────────────────────

    static String signJwt(String key, String secret, long now, long ttl) {
        JsonObject header = new JsonObject();
        header.addProperty("alg", "HS256");
        header.addProperty("typ", "JWT");
        JsonObject claims = new JsonObject();
        claims.addProperty("appKey", key);
        claims.addProperty("sdkKey", key);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + ttl);
        claims.addProperty("tokenExp", now + ttl);
        String unsigned = base64(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + base64(claims.toString().getBytes(StandardCharsets.UTF_8));
        return unsigned + "." + base64(hmac(secret, unsigned));
    }

    /** The claims of a token signed with this secret, or null for any other string. */
    static JsonObject verifyJwt(String jwt, String secret) {
        try {
            String[] parts = jwt.split("\\.");
            if (parts.length != 3) return null;
            byte[] expected = hmac(secret, parts[0] + "." + parts[1]);
            if (!MessageDigest.isEqual(expected, Base64.getUrlDecoder().decode(parts[2]))) return null;
            JsonObject claims = JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return claims.has("exp") ? claims : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static byte[] hmac(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // ── HTTP and JSON helpers ────────────────────────────────────────────

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static JsonObject json(String body) {
        return body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> out = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private void send(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject message(boolean success, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        return reply;
    }

    private static String str(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private int intSetting(String name, int fallback) {
        String value = str(settings, name);
        return value == null ? fallback : Integer.parseInt(value);
    }

    /** Compares dotted versions part by part as numbers, so "1.1.10" is newer than "1.1.9". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseOr0(x[i]) : 0;
            int q = i < y.length ? parseOr0(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parseOr0(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
