// Stand-in for the app's backend (earphone firmware packages), part of BackendServer.
package stub.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The firmware endpoints: pullFirmwarePackage offers the newest firmware published for the earphone's company above
 * the version it runs (or none), and each published firmware file is served for download.
 */
public final class OtaRoutes {

    private static final Map<BackendServer, List<JsonObject>> FIRMWARES = Collections.synchronizedMap(new WeakHashMap<>());

    private OtaRoutes() {
    }

    private static List<JsonObject> firmwares(BackendServer backend) {
        return FIRMWARES.computeIfAbsent(backend, b -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** Publishes a firmware for a company's earphones; forceRemind 1 asks the app to remind the user. */
    public static void publishFirmware(BackendServer backend, String companyId, String version, int forceRemind, byte[] image) {
        String name = "fw_" + version + ".bin";
        String path = "/studio/file/device_firmware/" + name;
        backend.route("GET", path, call -> new BackendServer.Reply(200, "application/octet-stream", image));
        JsonObject firmware = new JsonObject();
        firmware.addProperty("firmwareId", String.valueOf(firmwares(backend).size() + 1));
        firmware.addProperty("companyId", companyId);
        firmware.addProperty("manageId", "");
        firmware.addProperty("version", version);
        firmware.addProperty("upgradeDesc", "Firmware " + version);
        firmware.addProperty("precautions", "Keep the earphone near the phone");
        firmware.addProperty("forceRemind", forceRemind);
        firmware.addProperty("upgradeTipText", "Firmware " + version + " is available");
        firmware.addProperty("firmwarePackage", backend.baseUrl() + path + "?fullfilename=" + name);
        firmware.addProperty("fileSize", image.length / 1024 + "KB");
        firmware.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        firmwares(backend).add(firmware);
    }

    /** Compares dotted versions part by part as numbers ("1.10" > "1.9"); a missing part counts as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void register(BackendServer backend) {
        backend.route("POST", "/studio/device-manage-api/sys/device/firmware/pullFirmwarePackage", call -> {
            if (backend.accountByToken(call.header("X-Access-Token")) == null) return backend.fail(401, "Token expired, please log in again");
            JsonObject body = call.json();
            String company = body.has("companyId") ? body.get("companyId").getAsString() : "";
            String running = body.has("version") ? body.get("version").getAsString() : "";
            JsonObject newest = null;
            synchronized (firmwares(backend)) {
                for (JsonObject firmware : firmwares(backend)) {
                    String version = firmware.get("version").getAsString();
                    if (firmware.get("companyId").getAsString().equals(company) && compare(version, running) > 0
                            && (newest == null || compare(version, newest.get("version").getAsString()) > 0)) {
                        newest = firmware;
                    }
                }
            }
            return backend.ok(newest);
        });
    }
}
