// Stand-in for the app's backend server, which can't be had here (see the class comment below).
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend, which can't be had here: one small HTTP server on 127.0.0.1 with
 * in-memory accounts, tokens, packages and reports, answering the endpoints that the app's code calls,
 * in the app's envelope {code, msg, result}. The app finds it through its own setting, the URL list
 * that {@link #urlList()} writes for MMKV "urlsKey". Started by the tests and by the start command.
 */
public class BackendServer {

    /** One request: path, query and form fields, JSON body, headers. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Call(HttpExchange exchange, byte[] body) {
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            this.headers = exchange.getRequestHeaders();
            this.body = body;
            parseForm(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return null;
        }

        public JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
    }

    /** What a route answers: a status, a content type and bytes. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    public interface Route {
        Reply handle(Call call) throws Exception;
    }

    /** An account of the stand-in, with its session. */
    public static final class Account {
        public final String userId = UUID.randomUUID().toString().replace("-", "");
        public String userName;
        public String passwordHash;
        public String realName;
        public String phone;
        public String email;
        public String tenantId = "1";
        public String token;
        public String refreshToken;
        public long tokenExpiresAt;
        public boolean visitor;
        /** Profile fields the account edits (avatar, sex, birthday). */
        public final JsonObject profile = new JsonObject();

        JsonObject toUser() {
            JsonObject user = new JsonObject();
            user.addProperty("userId", userId);
            user.addProperty("userName", userName);
            user.addProperty("realName", realName);
            user.addProperty("phone", phone);
            user.addProperty("email", email);
            user.addProperty("tenantId", tenantId);
            user.addProperty("loginAccount", userName);
            user.addProperty("token", token);
            user.addProperty("refreshToken", refreshToken);
            user.addProperty("expiresAt", tokenExpiresAt);
            user.addProperty("visitorFlag", visitor ? 1 : 0);
            for (String key : profile.keySet()) user.add(key, profile.get(key));
            return user;
        }
    }

    public static final long TOKEN_LIFETIME_MS = 2 * 60 * 60 * 1000L;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Published app packages, newest last: {versionNumber, forceUpdate, upgradeMessage, bytes}. */
    private final List<JsonObject> packages = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Every call's "METHOD path", in order, for a test to read as a log. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> startUpReports = Collections.synchronizedList(new ArrayList<>());
    /** The last code sent to each phone number or mail address (what the user would receive). */
    public final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    /** The assistant websocket (xzWsUrl). */
    public final AssistantRoutes assistant;
    /** The speech-recognition socket (asrHost) and the translation endpoints. */
    public final TranslateRoutes translate;

    public BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::dispatch);
        registerStartRoutes();
        registerAccountRoutes();
        assistant = AssistantRoutes.register(this);
        LoginRoutes.register(this);
        H5Routes.register(this);
        SecurityRoutes.register(this);
        SignUpRoutes.register(this);
        SceneRoutes.register(this);
        DeviceRoutes.register(this);
        OtaRoutes.register(this);
        MediaRoutes.register(this);
        CommandRoutes.register(this);
        SpeechRoutes.register(this);
        translate = TranslateRoutes.register(this);
    }

    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
        assistant.shutdown();
        translate.shutdown();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The app's URL list setting (MMKV "urlsKey"): every host of the app points at this server. */
    public String urlList() {
        JsonArray rows = new JsonArray();
        JsonObject proxy = new JsonObject();
        proxy.addProperty("/studio", baseUrl() + "/studio");
        proxy.addProperty("/auth", baseUrl() + "/auth");
        JsonObject privacy = new JsonObject();
        privacy.addProperty("service", baseUrl() + "/agreement/service.html");
        privacy.addProperty("privacyPolicy", baseUrl() + "/agreement/privacy.html");
        privacy.addProperty("guidelines", baseUrl() + "/agreement/guidelines.html");
        String[][] settings = {
                {"apiProxyDefault", baseUrl()},
                {"apiProxyObject", proxy.toString()},
                {"basicAuthPair", "dana_app:dana_secret"},
                {"aiBaseUrl", baseUrl()},
                {"xzWsUrl", assistant.wsUrl()},
                {"asrHost", translate.asrUrl()},
                {"wechatShareHost", baseUrl() + "/share"},
                {"downloadUrlDomain", baseUrl() + "/gidc-app/"},
                {"mediaUrlDomain", baseUrl() + "/media/"},
                {"ttsHost", baseUrl()},
                {"assistantHost", baseUrl()},
                {"wechatAppId", "wx_dana_app"},
                {"privacyService", privacy.toString()},
        };
        for (String[] setting : settings) {
            JsonObject row = new JsonObject();
            row.addProperty("centerKey", setting[0]);
            row.addProperty("centerValue", setting[1]);
            rows.add(row);
        }
        return rows.toString();
    }

    public void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    // ---- state a test or the start command sets up ----

    public Account addAccount(String userName, String password, String phone, String email) {
        Account account = new Account();
        account.userName = userName;
        account.passwordHash = hash(password);
        account.realName = userName;
        account.phone = phone;
        account.email = email;
        accounts.put(userName, account);
        return account;
    }

    /** Opens a session for the account, as a login does; returns it. */
    public Account openSession(Account account) {
        account.token = UUID.randomUUID().toString();
        account.refreshToken = UUID.randomUUID().toString();
        account.tokenExpiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        return account;
    }

    public Account accountByToken(String token) {
        if (token == null) return null;
        for (Account account : accounts.values()) {
            if (token.equals(account.token) && account.tokenExpiresAt > System.currentTimeMillis()) return account;
        }
        return null;
    }

    /** Publishes an app package: the version check offers the newest one, its file is served for download. */
    public void publishPackage(String versionNumber, boolean forceUpdate, String upgradeMessage, byte[] apk) {
        String path = "apk/app-" + versionNumber + ".apk";
        files.put("/gidc-app/" + path, apk);
        JsonObject info = new JsonObject();
        info.addProperty("versionNumber", versionNumber);
        info.addProperty("forceUpdate", forceUpdate ? "1" : "0");
        info.addProperty("upgradeMessage", upgradeMessage);
        info.addProperty("resourceSize", String.valueOf(apk.length));
        info.addProperty("resourceUrl", path);
        packages.add(info);
    }

    // ---- envelope ----

    public Reply ok(Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("msg", "success");
        envelope.add("result", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return json(200, envelope);
    }

    public Reply fail(int code, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", message);
        envelope.addProperty("message", message);
        // no result: a null one is no value that the app's object types (JsonObject) can read
        return json(200, envelope);
    }

    public Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether version a is above b, compared part by part as numbers ("3.10.0" is above "3.3.0"). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    private static long number(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    // ---- the start-up endpoints ----

    private void registerStartRoutes() {
        // the newest package above the version the app runs, or none
        route("POST", "/gidc-api/app/issue/resource/getTheNewestIssueAppPackageByCondition", call -> {
            String running = call.json().has("versionNumber") ? call.json().get("versionNumber").getAsString() : "";
            synchronized (packages) {
                for (int i = packages.size() - 1; i >= 0; i--) {
                    JsonObject info = packages.get(i);
                    if (newer(info.get("versionNumber").getAsString(), running)) return ok(info);
                }
            }
            return ok(null);
        });
        route("POST", "/auth/oauth/token", call -> {
            String refresh = call.params.get("refresh_token");
            for (Account account : accounts.values()) {
                if (refresh != null && refresh.equals(account.refreshToken)) {
                    openSession(account);
                    JsonObject entity = new JsonObject();
                    entity.addProperty("access_token", account.token);
                    entity.addProperty("refresh_token", account.refreshToken);
                    entity.addProperty("expires_in", (int) (TOKEN_LIFETIME_MS / 1000));
                    entity.addProperty("userId", account.userId);
                    entity.addProperty("tenantId", account.tenantId);
                    entity.addProperty("loginAccount", account.userName);
                    entity.addProperty("nickName", account.realName);
                    entity.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                    entity.addProperty("phone", account.phone);
                    entity.addProperty("email", account.email);
                    return json(200, entity);
                }
            }
            JsonObject error = new JsonObject();
            error.addProperty("error", "invalid_grant");
            error.addProperty("error_description", "Invalid refresh token");
            return json(401, error);
        });
        route("GET", "/studio/auth/sys/account/queryByUsername", call -> {
            Account caller = accountByToken(call.header("X-Access-Token"));
            if (caller == null) return fail(401, "Token expired, please log in again");
            Account account = accounts.get(call.params.getOrDefault("username", ""));
            return account == null ? fail(500, "No such account") : ok(account.toUser());
        });
        route("POST", "/app/monitor/startUpReport.action", call -> {
            startUpReports.add(call.json());
            return ok(null);
        });
    }

    // ---- accounts: log in, codes, register, reset ----

    public Account accountByLink(String link) {
        for (Account account : accounts.values()) {
            if (link != null && !link.isEmpty() && (link.equals(account.userName) || link.equals(account.phone) || link.equals(account.email))) return account;
        }
        return null;
    }

    String sendCode(String link) {
        String code = String.format("%04d", new java.security.SecureRandom().nextInt(10_000));
        sentCodes.put(link, code);
        return code;
    }

    boolean codeMatches(String link, String code) {
        return code != null && code.equals(sentCodes.get(link));
    }

    /** The app's LoginInfo: token, expiry, refresh token and the user. */
    JsonObject loginInfo(Account account) {
        openSession(account);
        JsonObject refresh = new JsonObject();
        refresh.addProperty("value", account.refreshToken);
        refresh.addProperty("expiration", account.tokenExpiresAt + TOKEN_LIFETIME_MS);
        JsonObject userInfo = account.toUser();
        userInfo.addProperty("id", account.userId);
        userInfo.addProperty("username", account.userName);
        userInfo.addProperty("realname", account.realName);
        JsonObject info = new JsonObject();
        info.addProperty("token", account.token);
        info.addProperty("expiresAt", account.tokenExpiresAt);
        info.add("refreshToken", refresh);
        info.add("userInfo", userInfo);
        return info;
    }

    private void registerAccountRoutes() {
        route("POST", "/auth/login/form", call -> {
            Account account = accountByLink(call.params.get("name"));
            if (account == null || !hash(call.params.getOrDefault("pwd", "")).equals(account.passwordHash)) {
                return fail(500, "Wrong account or password");
            }
            return ok(loginInfo(account));
        });
        // a guest: one account for each visitor id the app sends
        route("GET", "/studio/auth/visitor/form", call -> {
            String visitorId = call.params.getOrDefault("visitorId", "");
            Account account = accounts.get("visitor-" + hash(visitorId));
            if (account == null) {
                account = addAccount("visitor-" + hash(visitorId), UUID.randomUUID().toString(), null, null);
                account.realName = "Guest";
                account.visitor = true;
            }
            return ok(loginInfo(account));
        });
        route("GET", "/auth/code/mobile", call -> {
            String mobile = call.params.getOrDefault("mobile", "");
            if (mobile.isEmpty()) return fail(500, "Phone number is required");
            sendCode(mobile);
            return ok(null);
        });
        // SMS code login; a new number gets an account. One-key login (mToken) has no carrier here.
        route("POST", "/auth/mobile/form", call -> {
            if (call.params.containsKey("mToken")) return fail(500, "One-key login is not available");
            String mobile = call.params.getOrDefault("mobile", "");
            if (!codeMatches(mobile, call.params.get("mobileCode"))) return fail(500, "Wrong verification code");
            sentCodes.remove(mobile);
            Account account = accountByLink(mobile);
            if (account == null) account = addAccount(mobile, UUID.randomUUID().toString(), mobile, null);
            return ok(loginInfo(account));
        });
        route("GET", "/auth/register/code/email", call -> {
            String email = call.params.getOrDefault("email", "");
            if (accountByLink(email) != null) return fail(500, "This account is already registered");
            sendCode(email);
            return ok(null);
        });
        route("GET", "/auth/register/code/check", call ->
                codeMatches(call.params.get("linkNumber"), call.params.get("smsCode")) ? ok(null) : fail(500, "Wrong verification code"));
        route("POST", "/auth/sys/account/register", call -> {
            JsonObject body = call.json();
            String email = body.has("email") ? body.get("email").getAsString() : "";
            if (accountByLink(email) != null) return fail(500, "This account is already registered");
            if (!codeMatches(email, body.has("code") ? body.get("code").getAsString() : null)) return fail(500, "Wrong verification code");
            sentCodes.remove(email);
            Account account = addAccount(email, body.get("password").getAsString(), null, email);
            if (body.has("realname")) account.realName = body.get("realname").getAsString();
            return ok(null);
        });
        route("GET", "/auth/check/exist/linkNumber", call ->
                accountByLink(call.params.get("linkNumber")) != null ? ok(null) : fail(500, "This account does not exist"));
        route("GET", "/auth/code/mobileOrEmail", call -> {
            String link = call.params.getOrDefault("linkNumber", "");
            // a WeChat user binding a phone on first login may bring a new number
            if (accountByLink(link) == null && !"open_id_login".equals(call.params.get("type"))) return fail(500, "This account does not exist");
            sendCode(link);
            return ok(null);
        });
        route("GET", "/auth/code/check", call ->
                codeMatches(call.params.get("linkNumber"), call.params.get("smsCode")) ? ok(null) : fail(500, "Wrong verification code"));
        route("POST", "/auth/sys/account/passwordChange", call -> {
            String link = call.params.getOrDefault("linkNumber", call.params.getOrDefault("mobile", ""));
            Account account = accountByLink(link);
            if (account == null) return fail(500, "This account does not exist");
            if (!codeMatches(link, call.params.getOrDefault("smsCode", call.params.get("mobileCode")))) return fail(500, "Wrong verification code");
            String pwd = call.params.getOrDefault("pwd", "");
            if (!pwd.equals(call.params.get("rppwd"))) return fail(500, "The passwords do not match");
            sentCodes.remove(link);
            account.passwordHash = hash(pwd);
            return ok(null);
        });
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            Call call = new Call(exchange, body.toByteArray());
            calls.add(call.method + " " + call.path);
            Reply reply;
            byte[] file = "GET".equals(call.method) ? files.get(call.path) : null;
            Route route = routes.get(call.method + " " + call.path);
            if (file != null) {
                reply = new Reply(200, "application/octet-stream", file);
            } else if (route != null) {
                reply = route.handle(call);
            } else {
                reply = new Reply(404, "text/plain", ("No route " + call.method + " " + call.path).getBytes(StandardCharsets.UTF_8));
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.bytes);
            }
        } catch (Exception e) {
            byte[] message = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, message.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(message);
            }
        }
    }
}
