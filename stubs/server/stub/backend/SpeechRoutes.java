// Stand-in for the app's backend (the assistant's scene, its characters and their example questions), part of BackendServer.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The assistant's set-up as the backend keeps it: a scene (queryById) names its characters; a character's
 * settings (instructCharacterSetting/queryById) hold its prologue, persona and example question groups.
 * A test or the start command adds them with {@link #addCharacter}. Each company's aide config
 * (companyAideConfig/queryByCompanyId) names the scene its assistant uses; the assistant's faces
 * (aideConfig/getAideInfoByIdCode) are known by their id codes.
 */
public final class SpeechRoutes {

    /** Per backend: scene id -> character ids; character id -> its settings. */
    private static final Map<BackendServer, SpeechRoutes> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    private final Map<String, JsonArray> scenes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> characters = new ConcurrentHashMap<>();
    /** Company id -> the scene id of its assistant; face id code -> the face. */
    private final Map<String, String> companyScenes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> faces = new ConcurrentHashMap<>();

    private SpeechRoutes() {
    }

    public static SpeechRoutes of(BackendServer backend) {
        return ALL.get(backend);
    }

    /** Adds a character to a scene: its name, prologue and example groups ({"typeName": [questions]}). */
    public void addCharacter(String sceneId, String characterId, String name, String prologue, Map<String, java.util.List<String>> examples) {
        JsonObject relation = new JsonObject();
        relation.addProperty("id", characterId);
        relation.addProperty("isRelation", "0");
        scenes.computeIfAbsent(sceneId, s -> new JsonArray()).add(relation);
        JsonArray groups = new JsonArray();
        int n = 0;
        for (Map.Entry<String, java.util.List<String>> group : examples.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("id", characterId + "-" + (++n));
            item.addProperty("typeName", group.getKey());
            item.addProperty("visibility", "all");
            JsonArray problems = new JsonArray();
            int m = 0;
            for (String question : group.getValue()) {
                JsonObject problem = new JsonObject();
                problem.addProperty("id", item.get("id").getAsString() + "-" + (++m));
                problem.addProperty("problem", question);
                problems.add(problem);
            }
            item.add("instructProblemList", problems);
            groups.add(item);
        }
        JsonObject tips = new JsonObject();
        tips.addProperty("id", characterId);
        tips.addProperty("name", name);
        tips.addProperty("prologue", prologue);
        tips.add("exampleQuestionList", groups);
        characters.put(characterId, tips);
    }

    /** A face of the assistant, as the backend's aide config holds it (no actions). */
    private void addFace(String idCode, String name) {
        JsonObject face = new JsonObject();
        face.add("aideActionList", new JsonArray());
        face.addProperty("aideProjectId", "");
        face.addProperty("bgUrl", "");
        face.addProperty("description", name);
        face.addProperty("exteriorUrl", "");
        face.addProperty("high", 0);
        face.addProperty("id", idCode);
        face.addProperty("idCode", idCode);
        face.addProperty("name", name);
        face.addProperty("status", 1);
        face.addProperty("statusTxt", "");
        face.addProperty("unit", 0);
        face.addProperty("unitTxt", "");
        face.addProperty("updateTime", "");
        face.addProperty("wide", 0);
        faces.put(idCode, face);
    }

    static void register(BackendServer backend) {
        SpeechRoutes speech = new SpeechRoutes();
        ALL.put(backend, speech);
        // the stand-in earphone's company uses the assistant's default scene; the two faces the app asks for
        speech.companyScenes.put("C100", "1826169482096152578");
        speech.addFace("CACFE610FAF74303AA69086165471955", "Dana");
        speech.addFace("E7F381879D864501819011CD45939F68", "Dana (female voice)");
        backend.route("GET", "/studio/meta-human-api/companyAideConfig/queryByCompanyId", call -> {
            String companyId = call.params.getOrDefault("companyId", "");
            String sceneId = speech.companyScenes.get(companyId);
            if (sceneId == null) return backend.ok(null);
            JsonArray relations = speech.scenes.get(sceneId);
            JsonObject character = relations == null || relations.isEmpty() ? null
                    : speech.characters.get(relations.get(0).getAsJsonObject().get("id").getAsString());
            JsonObject aide = new JsonObject();
            aide.addProperty("id", "aide-" + companyId);
            aide.addProperty("companyId", companyId);
            aide.addProperty("companyName", "company " + companyId);
            aide.addProperty("sceneId", sceneId);
            aide.addProperty("sceneName", "scene " + sceneId);
            aide.addProperty("characterSettingName", character == null ? "" : character.get("name").getAsString());
            aide.addProperty("createTime", "");
            aide.addProperty("updateTime", "");
            return backend.ok(aide);
        });
        backend.route("GET", "/studio/meta-human-api/aideConfig/getAideInfoByIdCode", call -> {
            JsonElement face = speech.faces.get(call.params.getOrDefault("idCode", ""));
            return backend.ok(face == null ? null : face.deepCopy());
        });
        backend.route("GET", "/studio/meta-human-api/scene/queryById", call -> {
            if (backend.accountByToken(call.header("X-Access-Token")) == null) return backend.fail(401, "Token expired, please log in again");
            String id = call.params.getOrDefault("id", "");
            JsonArray relations = speech.scenes.get(id);
            if (relations == null) return backend.ok(null);
            JsonObject scene = new JsonObject();
            scene.addProperty("id", id);
            scene.addProperty("name", "scene " + id);
            scene.addProperty("count", relations.size());
            scene.addProperty("createTime", "");
            scene.addProperty("deviceType", "");
            scene.addProperty("deviceTypeText", "");
            scene.addProperty("toolKeys", "");
            scene.add("relationCharacterSettingList", relations.deepCopy());
            scene.addProperty("updateTime", "");
            return backend.ok(scene);
        });
        backend.route("GET", "/studio/meta-human-api/instructCharacterSetting/queryById", call -> {
            if (backend.accountByToken(call.header("X-Access-Token")) == null) return backend.fail(401, "Token expired, please log in again");
            JsonElement tips = speech.characters.get(call.params.getOrDefault("id", ""));
            return backend.ok(tips == null ? null : tips.deepCopy());
        });
    }
}
