// Stand-in for the backend's WeChat sign-in/binding endpoints and its "no code received" feedback, which can't be had here.
package stub.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend's side of WeChat: a sign-in code the WeChat app hands out stands for one WeChat user
 * (its unionid), which the backend ties to one of its accounts (on first login, through a phone code;
 * or from the security centre). Also the feedback a user sends when no code arrived.
 */
public final class SignUpRoutes {

    private static final Map<BackendServer, SignUpRoutes> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    /** A WeChat user as the WeChat service knows it. */
    public static final class WeChatUser {
        public final String unionid = UUID.randomUUID().toString().replace("-", "");
        public String nickname;
    }

    private final BackendServer backend;
    /** Codes the WeChat app handed out and not yet exchanged: code -> WeChat user. */
    private final Map<String, WeChatUser> codes = new ConcurrentHashMap<>();
    private final Map<String, WeChatUser> wechatUsers = new ConcurrentHashMap<>();
    /** unionid -> the account's userName it is bound to. */
    public final Map<String, String> bindings = new ConcurrentHashMap<>();
    /** What "no code received" feedback came in: {category, opinion}. */
    public final List<JsonObject> feedback = Collections.synchronizedList(new ArrayList<>());

    private SignUpRoutes(BackendServer backend) {
        this.backend = backend;
    }

    public static SignUpRoutes of(BackendServer backend) {
        return ALL.get(backend);
    }

    public WeChatUser addWeChatUser(String nickname) {
        WeChatUser user = new WeChatUser();
        user.nickname = nickname;
        wechatUsers.put(user.unionid, user);
        return user;
    }

    /** The code the WeChat app gives the app when this user allows the sign-in. */
    public String authCode(WeChatUser user) {
        String code = UUID.randomUUID().toString();
        codes.put(code, user);
        return code;
    }

    private BackendServer.Reply result(boolean success, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", success ? 200 : 500);
        body.addProperty("success", success);
        body.addProperty("message", message);
        return backend.json(200, body);
    }

    static void register(BackendServer backend) {
        SignUpRoutes routes = new SignUpRoutes(backend);
        ALL.put(backend, routes);
        // the code from the WeChat app -> its user; isRegister: no account is bound yet
        backend.route("GET", "/auth/wxAppLogin", call -> {
            WeChatUser user = routes.codes.remove(call.params.getOrDefault("code", ""));
            if (user == null) return backend.fail(500, "Invalid WeChat code");
            JsonObject info = new JsonObject();
            info.addProperty("isRegister", !routes.bindings.containsKey(user.unionid));
            info.addProperty("unionid", user.unionid);
            return backend.ok(info);
        });
        // log in by unionid; with a phone code the unionid is first bound to that phone's account
        backend.route("GET", "/auth/open-id/form", call -> {
            String unionid = call.params.getOrDefault("open_id", "");
            String phone = call.params.get("loginAccount");
            if (phone != null && !phone.isEmpty()) {
                if (!routes.wechatUsers.containsKey(unionid)) return backend.fail(500, "Unknown WeChat user");
                if (!backend.codeMatches(phone, call.params.get("smsCode"))) return backend.fail(500, "Wrong verification code");
                backend.sentCodes.remove(phone);
                BackendServer.Account account = backend.accountByLink(phone);
                if (account == null) account = backend.addAccount(phone, UUID.randomUUID().toString(), phone, null);
                routes.bindings.put(unionid, account.userName);
            }
            BackendServer.Account account = backend.accounts.get(routes.bindings.getOrDefault(unionid, ""));
            return account == null ? backend.fail(401, "This WeChat account is not registered") : backend.ok(backend.loginInfo(account));
        });
        backend.route("GET", "/studio/auth/sys/wxAccount/get", call -> {
            BackendServer.Account account = backend.accountByToken(call.header("X-Access-Token"));
            if (account == null) return backend.fail(401, "Token expired, please log in again");
            JsonObject state = new JsonObject();
            state.addProperty("bind", false);
            for (Map.Entry<String, String> binding : routes.bindings.entrySet()) {
                if (binding.getValue().equals(account.userName)) {
                    state.addProperty("bind", true);
                    state.addProperty("nikeName", routes.wechatUsers.get(binding.getKey()).nickname);
                }
            }
            return backend.ok(state);
        });
        backend.route("GET", "/studio/auth/sys/wxAccount/appBind", call -> {
            BackendServer.Account account = backend.accountByToken(call.header("X-Access-Token"));
            if (account == null) return backend.fail(401, "Token expired, please log in again");
            WeChatUser user = routes.codes.remove(call.params.getOrDefault("code", ""));
            if (user == null) return routes.result(false, "Invalid WeChat code");
            if (routes.bindings.containsKey(user.unionid)) return routes.result(false, "This WeChat account is bound to another account");
            if (routes.bindings.containsValue(account.userName)) return routes.result(false, "This account is already bound to WeChat");
            routes.bindings.put(user.unionid, account.userName);
            return routes.result(true, "Bound");
        });
        backend.route("GET", "/studio/auth/sys/wxAccount/unBind", call -> {
            BackendServer.Account account = backend.accountByToken(call.header("X-Access-Token"));
            if (account == null) return backend.fail(401, "Token expired, please log in again");
            if (!routes.bindings.values().remove(account.userName)) return routes.result(false, "This account is not bound to WeChat");
            return routes.result(true, "Unbound");
        });
        backend.route("POST", "/studio/portalOpinion/add", call -> {
            JsonObject body = call.json();
            if (!body.has("opinion")) return backend.fail(500, "The feedback is empty");
            routes.feedback.add(body);
            return backend.ok(null);
        });
    }
}
