// Part of the backend stand-in (see BackendServer): the login-area endpoints that registerAccountRoutes lacks.
package stub.backend;

/** Log out: the session of the calling token ends. After a login the app reports where it was installed from. */
final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register(BackendServer backend) {
        backend.route("POST", "/studio/sys/logout", call -> {
            BackendServer.Account account = backend.accountByToken(call.header("X-Access-Token"));
            if (account == null) return backend.fail(401, "Token expired, please log in again");
            account.token = null;
            account.refreshToken = null;
            return backend.ok(null);
        });
        // one install-source record per user, the latest kept
        java.util.Map<String, com.google.gson.JsonObject> sources = new java.util.concurrent.ConcurrentHashMap<>();
        backend.route("POST", "/gidc-api/app/operation/resource/distributionUpload.action", call -> {
            com.google.gson.JsonObject report = call.json();
            if (!report.has("userPhone")) return backend.fail(500, "userPhone is required");
            sources.put(report.get("userPhone").getAsString(), report);
            return backend.ok(null);
        });
    }
}
