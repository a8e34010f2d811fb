// Stand-in for the app's backend (security centre and profile endpoints), part of BackendServer.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The security centre and profile endpoints on the stand-in's accounts: password checks, phone and
 * mail changes by code, the app lock, the SMS codes and check ids of log-off and leaving a company,
 * the companies (tenants) of an account, profile edits and the avatar upload.
 */
public final class SecurityRoutes {

    /** Companies each account belongs to (id -> name); an account starts in its own tenant. */
    private static final Map<BackendServer.Account, Map<String, String>> TENANTS = Collections.synchronizedMap(new WeakHashMap<>());

    private SecurityRoutes() {
    }

    /** Adds the account to a company, as an invitation accepted on the backend would. */
    public static void joinTenant(BackendServer.Account account, String tenantId, String name) {
        tenants(account).put(tenantId, name);
    }

    public static Map<String, String> tenants(BackendServer.Account account) {
        return TENANTS.computeIfAbsent(account, a -> {
            Map<String, String> own = new ConcurrentHashMap<>(new LinkedHashMap<>());
            own.put(a.tenantId, a.realName);
            return own;
        });
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static String sendCode(BackendServer backend, String link) {
        String code = String.format("%06d", new SecureRandom().nextInt(1_000_000));
        backend.sentCodes.put(link, code);
        return code;
    }

    private static boolean takeCode(BackendServer backend, String link, String code) {
        if (link.isEmpty() || code == null || !code.equals(backend.sentCodes.get(link))) return false;
        backend.sentCodes.remove(link);
        return true;
    }

    static void register(BackendServer backend) {
        // check ids handed out by /auth/sys/sms/check: id -> "userId businessType"
        Map<String, String> checkIds = new ConcurrentHashMap<>();
        Map<BackendServer.Account, Boolean> lockOpen = Collections.synchronizedMap(new WeakHashMap<>());

        route(backend, "GET", "/studio/auth/sys/wxAccount/get", (call, account) -> {
            JsonObject state = new JsonObject();
            state.addProperty("bind", false);
            state.addProperty("nikeName", "");
            return backend.ok(state);
        });
        route(backend, "GET", "/studio/auth/sys/getTenant", (call, account) -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> tenant : tenants(account).entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("id", tenant.getKey());
                row.addProperty("name", tenant.getValue());
                row.addProperty("lastSelect", tenant.getKey().equals(account.tenantId) ? 1 : 0);
                row.addProperty("personal", tenant.getKey().equals(account.tenantId));
                row.addProperty("realname", account.realName);
                row.addProperty("phone", account.phone);
                row.addProperty("email", account.email);
                row.addProperty("userId", account.userId);
                list.add(row);
            }
            return backend.ok(list);
        });
        route(backend, "PUT", "/studio/auth/sys/account/verifyUserPassword", (call, account) ->
                BackendServer.hash(text(call.json(), "password")).equals(account.passwordHash) ? backend.ok(null) : backend.fail(500, "Wrong password"));

        // change the bound phone / mail address: a code to the new one, then the change
        route(backend, "GET", "/studio/auth/sys/phoneChange/code/mobile", (call, account) -> {
            String mobile = call.params.getOrDefault("mobile", "");
            if (backend.accountByLink(mobile) != null) return backend.fail(500, "This phone number is already bound");
            sendCode(backend, mobile);
            return backend.ok(null);
        });
        route(backend, "PUT", "/studio/auth/sys/account/updateTenantUserPhone", (call, account) -> {
            JsonObject body = call.json();
            if (!takeCode(backend, text(body, "phone"), text(body, "code"))) return backend.fail(500, "Wrong verification code");
            account.phone = text(body, "phone");
            return backend.ok(null);
        });
        route(backend, "GET", "/auth/sys/mailChange/code/email", (call, account) -> {
            String email = call.params.getOrDefault("email", "");
            if (backend.accountByLink(email) != null) return backend.fail(500, "This mail address is already bound");
            sendCode(backend, email);
            return backend.ok(null);
        });
        route(backend, "PUT", "/auth/sys/account/changeEmail", (call, account) -> {
            JsonObject body = call.json();
            if (!takeCode(backend, text(body, "email"), text(body, "code"))) return backend.fail(500, "Wrong verification code");
            account.email = text(body, "email");
            return backend.ok(null);
        });

        // codes for log-off (type 9) and leaving a company (type 8), to the account's own phone or mail
        route(backend, "POST", "/auth/sys/sms/send", (call, account) -> {
            JsonObject body = call.json();
            String link = text(body, "mobile").isEmpty() ? text(body, "email") : text(body, "mobile");
            if (link.isEmpty() || !(link.equals(account.phone) || link.equals(account.email))) return backend.fail(500, "Not the account's phone or mail");
            sendCode(backend, link);
            return backend.ok(null);
        });
        route(backend, "POST", "/auth/sys/sms/check", (call, account) -> {
            JsonObject body = call.json();
            String link = text(body, "mobile").isEmpty() ? text(body, "email") : text(body, "mobile");
            String type = text(body, "businessType");
            if (!takeCode(backend, link, text(body, "code"))) return backend.fail(500, "Wrong verification code");
            String checkId = UUID.randomUUID().toString();
            checkIds.put(checkId, account.userId + " " + type);
            JsonObject result = new JsonObject();
            result.addProperty("checkId", checkId);
            return backend.ok(result);
        });
        route(backend, "POST", "/studio/auth/sys/account/logOff", (call, account) -> {
            if (!(account.userId + " 9").equals(checkIds.remove(call.params.getOrDefault("checkId", "")))) return backend.fail(500, "Please verify the code first");
            backend.accounts.remove(account.userName);
            account.token = null;
            return backend.ok(null);
        });
        route(backend, "PUT", "/studio/auth/sys/user/exitTenant", (call, account) -> {
            JsonObject body = call.json();
            if (!(account.userId + " 8").equals(checkIds.remove(text(body, "checkId")))) return backend.fail(500, "Please verify the code first");
            String tenantId = text(body, "tenantId");
            if (tenantId.equals(account.tenantId) || tenants(account).remove(tenantId) == null) return backend.fail(500, "Not a member of this company");
            return backend.ok(account.toUser());
        });

        // the app lock of the account's modules
        route(backend, "GET", "/studio/auth/sys/applocker/view", (call, account) -> {
            JsonObject state = new JsonObject();
            state.addProperty("enable", lockOpen.getOrDefault(account, false));
            return backend.ok(state);
        });
        route(backend, "POST", "/studio/auth/sys/applocker/open", (call, account) -> {
            lockOpen.put(account, true);
            return backend.ok(null);
        });
        route(backend, "POST", "/studio/auth/sys/applocker/setting", (call, account) -> {
            lockOpen.put(account, Boolean.parseBoolean(call.params.getOrDefault("enable", "false")));
            return backend.ok(null);
        });
        route(backend, "POST", "/studio/auth/sys/applocker/check", (call, account) -> backend.ok(lockOpen.getOrDefault(account, false)));

        // profile: one field per edit; the avatar file is kept and served back
        route(backend, "PUT", "/studio/auth/sys/account/edit", (call, account) -> {
            JsonObject body = call.json();
            for (String key : new String[]{"avatar", "sex", "birthday"}) {
                if (body.has(key)) account.profile.add(key, body.get(key));
            }
            if (body.has("realname")) account.realName = text(body, "realname");
            return backend.ok(null);
        });
        route(backend, "POST", "/studio/studio/sys/common/upload", (call, account) -> {
            String path = "/files/" + UUID.randomUUID() + ".jpg";
            byte[] file = filePart(call);
            backend.route("GET", path, get -> new BackendServer.Reply(200, "image/jpeg", file));
            return backend.json(200, envelope(backend.baseUrl() + path));
        });
    }

    /** The bytes of the multipart body's part that carries a file name (the whole body if it is not multipart). */
    private static byte[] filePart(BackendServer.Call call) {
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return call.body.clone();
        String text = new String(call.body, java.nio.charset.StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        for (int part = text.indexOf(boundary); part >= 0; part = text.indexOf(boundary, part + boundary.length())) {
            int headEnd = text.indexOf("\r\n\r\n", part);
            if (headEnd < 0) break;
            if (!text.substring(part, headEnd).contains("filename=")) continue;
            int end = text.indexOf("\r\n" + boundary, headEnd + 4);
            return java.util.Arrays.copyOfRange(call.body, headEnd + 4, end);
        }
        return call.body.clone();
    }

    /** The upload answers {success, message: url}, as the app's uploader reads it. */
    private static JsonObject envelope(String url) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("success", true);
        reply.addProperty("message", url);
        reply.addProperty("result", url);
        return reply;
    }

    interface AccountRoute {
        BackendServer.Reply handle(BackendServer.Call call, BackendServer.Account account) throws Exception;
    }

    /** A route for a logged-in caller (X-Access-Token). */
    private static void route(BackendServer backend, String method, String path, AccountRoute route) {
        backend.route(method, path, call -> {
            BackendServer.Account account = backend.accountByToken(call.header("X-Access-Token"));
            return account == null ? backend.fail(401, "Token expired, please log in again") : route.handle(call, account);
        });
    }
}
