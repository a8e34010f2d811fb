// Stand-in for the app's backend (scene denoise endpoints), part of BackendServer.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Scene denoise: the scenes a company's earphone can filter, and each user's choice of them per company,
 * kept as the comma-joined scene codes the app saves.
 */
public final class SceneRoutes {

    /** The scenes the backend offers: code, name. */
    static final String[][] SCENES = {
            {"car_horn", "Car horn"}, {"road_noise", "Road noise"},
            {"car_shake", "Car shake"}, {"construction_noise", "Construction noise"}};

    /** Per backend: "userId companyId" -> the enabled scene codes. */
    private static final Map<BackendServer, Map<String, String>> CHOICES = Collections.synchronizedMap(new WeakHashMap<>());

    private SceneRoutes() {
    }

    static void register(BackendServer backend) {
        Map<String, String> choices = CHOICES.computeIfAbsent(backend, b -> new ConcurrentHashMap<>());
        backend.route("GET", "/studio/ai-api/deviceUserDenoise/getUserDenoiseScene", call -> {
            BackendServer.Account caller = backend.accountByToken(call.header("X-Access-Token"));
            if (caller == null) return backend.fail(401, "Token expired, please log in again");
            String companyId = call.params.getOrDefault("companyId", "");
            String scene = choices.getOrDefault(caller.userId + " " + companyId, "");
            List<String> enabled = Arrays.asList(scene.split(","));
            JsonArray list = new JsonArray();
            for (int i = 0; i < SCENES.length; i++) {
                JsonObject item = new JsonObject();
                item.addProperty("allEffect", "0");
                item.addProperty("code", SCENES[i][0]);
                item.addProperty("createTime", "");
                item.addProperty("denoiseState", "1");
                item.addProperty("id", String.valueOf(i + 1));
                item.addProperty("name", SCENES[i][1]);
                item.addProperty("type", "1");
                item.addProperty("userEnabled", enabled.contains(SCENES[i][0]) ? "1" : "0");
                list.add(item);
            }
            JsonObject cfg = new JsonObject();
            cfg.addProperty("companyEnabled", "1");
            cfg.addProperty("companyId", companyId);
            cfg.addProperty("createBy", caller.userId);
            cfg.addProperty("scene", scene);
            cfg.add("sceneList", list);
            return backend.ok(cfg);
        });
        backend.route("POST", "/studio/ai-api/deviceUserDenoise/saveUserConfig", call -> {
            BackendServer.Account caller = backend.accountByToken(call.header("X-Access-Token"));
            if (caller == null) return backend.fail(401, "Token expired, please log in again");
            JsonObject body = call.json();
            String companyId = body.has("companyId") ? body.get("companyId").getAsString() : "";
            choices.put(caller.userId + " " + companyId, body.has("scene") ? body.get("scene").getAsString() : "");
            return backend.ok(null);
        });
    }

    /** The scene codes the account has enabled for the company, as saved. */
    public static String enabledScenes(BackendServer backend, BackendServer.Account account, String companyId) {
        return CHOICES.computeIfAbsent(backend, b -> new ConcurrentHashMap<>()).getOrDefault(account.userId + " " + companyId, "");
    }
}
