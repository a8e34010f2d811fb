// Stand-in for the app's backend (the H5 static package service), which can't be had here; see BackendServer.
package stub.backend;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The H5 offline packages: a module's newest published static package (detail in the package service's own
 * answer {status "000000", data}), and its zip under the download domain.
 */
public final class H5Routes {

    /** Each stand-in's published packages: module name -> the newest package's detail. */
    private static final Map<BackendServer, Map<String, JsonObject>> PACKAGES = Collections.synchronizedMap(new WeakHashMap<>());

    private H5Routes() {
    }

    static void register(BackendServer backend) {
        Map<String, JsonObject> packages = new ConcurrentHashMap<>();
        PACKAGES.put(backend, packages);
        // the conditions (module name, project, user, device...) come as the JSON body
        backend.route("POST", "/gidc-app/app/issue/resource/getTheNewestIssueStaticPackageDetailByCondition", call -> {
            JsonObject conditions = call.json();
            String name = conditions.has("name") ? conditions.get("name").getAsString() : null;
            JsonObject detail = name == null ? null : packages.get(name);
            JsonObject answer = new JsonObject();
            if (detail == null) {
                answer.addProperty("status", "100404");
                answer.addProperty("message", "No package published for module " + name);
            } else {
                answer.addProperty("status", "000000");
                answer.add("data", detail);
            }
            return backend.json(200, answer);
        });
    }

    /** Publishes a module's package (a zip whose page packageRootUrl opens it); it becomes the newest. */
    public static void publishStaticPackage(BackendServer backend, String name, String versionName, String packageRootUrl, byte[] zip) {
        String path = "static/" + name + "-" + versionName + ".zip";
        backend.route("GET", "/gidc-app/" + path, call -> new BackendServer.Reply(200, "application/zip", zip));
        JsonObject detail = new JsonObject();
        detail.addProperty("versionName", versionName);
        detail.addProperty("resourceUrl", path);
        detail.addProperty("resourceSize", String.valueOf(zip.length));
        detail.addProperty("packageRootUrl", packageRootUrl);
        detail.addProperty("enableCache", "1");
        detail.addProperty("issueType", "0");
        PACKAGES.get(backend).put(name, detail);
    }
}
