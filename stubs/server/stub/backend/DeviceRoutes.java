// Stand-in for the app's backend (earphone models and bound devices), part of BackendServer.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The device endpoints: the catalogue of earphone models the app can bind (listConnect) and the AI features each model
 * carries (listByDeviceModelOrCode: voice wake-up, assistant popup, dialect version), each account's bound devices
 * (add, scanAddConnect with an activation code, listAllDevice, deleteConnect), whether a device is known
 * (validExist) and the bind failures the app reports.
 */
public final class DeviceRoutes {

    /** Per backend: the models, the bound devices of each account, the activation codes (code -> model), reports. */
    static final class Store {
        final List<JsonObject> models = Collections.synchronizedList(new ArrayList<>());
        final Map<String, List<JsonObject>> bound = new ConcurrentHashMap<>();
        final Map<String, String> activationCodes = new ConcurrentHashMap<>();
        final Set<String> knownDevices = Collections.synchronizedSet(new HashSet<>());
        final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<>());
    }

    private static final Map<BackendServer, Store> STORES = Collections.synchronizedMap(new WeakHashMap<>());

    private DeviceRoutes() {
    }

    static Store store(BackendServer backend) {
        return STORES.computeIfAbsent(backend, b -> new Store());
    }

    /** Adds an earphone model to the catalogue (deviceType "Dana_BLE" for the BLE earphones with a type code). */
    public static void addModel(BackendServer backend, String deviceModel, String deviceCode, String deviceType) {
        JsonObject model = new JsonObject();
        model.addProperty("id", UUID.randomUUID().toString());
        model.addProperty("deviceModel", deviceModel);
        model.addProperty("name", deviceModel);
        model.addProperty("deviceCode", deviceCode);
        model.addProperty("deviceType", deviceType);
        store(backend).models.add(model);
    }

    /** Issues an activation code for a model, as printed on the earphone's box. */
    public static void issueActivationCode(BackendServer backend, String code, String deviceModel) {
        store(backend).activationCodes.put(code, deviceModel);
    }

    /** The devices an account has bound. */
    public static List<JsonObject> boundDevices(BackendServer backend, BackendServer.Account account) {
        return store(backend).bound.computeIfAbsent(account.userId, id -> Collections.synchronizedList(new ArrayList<>()));
    }

    public static List<JsonObject> reports(BackendServer backend) {
        return store(backend).reports;
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static JsonObject model(Store store, String deviceModel) {
        synchronized (store.models) {
            for (JsonObject model : store.models) if (text(model, "deviceModel").equals(deviceModel)) return model;
        }
        return null;
    }

    /** Binds the device to the account; a device already bound (same address) is updated, not added twice. */
    private static JsonObject bind(BackendServer backend, BackendServer.Account account, JsonObject body, JsonObject model) {
        List<JsonObject> devices = boundDevices(backend, account);
        JsonObject device = new JsonObject();
        for (String key : body.keySet()) device.add(key, body.get(key));
        device.addProperty("id", UUID.randomUUID().toString());
        device.addProperty("userId", account.userId);
        device.addProperty("manageId", account.userId);
        device.addProperty("username", account.userName);
        device.addProperty("deviceType", text(model, "deviceType"));
        if (text(device, "deviceCode").isEmpty()) device.addProperty("deviceCode", text(model, "deviceCode"));
        device.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        synchronized (devices) {
            devices.removeIf(d -> text(d, "physicalAddress").equals(text(body, "physicalAddress")));
            devices.add(device);
        }
        return device;
    }

    static void register(BackendServer backend) {
        Store store = store(backend);
        addModel(backend, "Dana Buds", "DN01", "Dana_BLE");
        addModel(backend, "Dana Classic", "", "Normal");
        // the Dana BLE earphone wakes the assistant by voice
        model(store, "Dana Buds").addProperty("voiceWakeUpFlag", 1);
        backend.route("GET", "/auth/sys/device/connect/listConnect", call -> {
            JsonArray models = new JsonArray();
            synchronized (store.models) {
                for (JsonObject model : store.models) models.add(model);
            }
            return backend.ok(models);
        });
        // a model's AI features, found by its type code (BLE) or its model name (classic), as a list of one
        backend.route("POST", "/auth/sys/company/characters/listByDeviceModelOrCode", call -> {
            JsonObject body = call.json();
            JsonArray configs = new JsonArray();
            synchronized (store.models) {
                for (JsonObject model : store.models) {
                    if (body.has("deviceCode") ? !text(model, "deviceCode").equals(text(body, "deviceCode"))
                            : !text(model, "deviceModel").equals(text(body, "deviceModel"))) continue;
                    JsonObject config = new JsonObject();
                    config.addProperty("languageVersion", "lang_pro");
                    config.addProperty("assistantPopFlag", 0);
                    config.addProperty("voiceWakeUpFlag", model.has("voiceWakeUpFlag") ? model.get("voiceWakeUpFlag").getAsInt() : 0);
                    configs.add(config);
                }
            }
            return backend.ok(configs);
        });
        backend.route("POST", "/auth/sys/device/connect/add", call -> {
            BackendServer.Account account = backend.accountByToken(call.header("X-Access-Token"));
            if (account == null) return backend.fail(401, "Token expired, please log in again");
            JsonObject body = call.json();
            JsonObject model = model(store, text(body, "deviceModel"));
            if (model == null) return backend.fail(500, "Unknown device model");
            if (text(body, "companyId").isEmpty() || text(body, "macAddress").isEmpty()) return backend.fail(500, "Device identity missing");
            store.knownDevices.add(text(body, "deviceModel") + " " + text(body, "macAddress"));
            bind(backend, account, body, model);
            return backend.ok(null);
        });
        // classic earphones: bound with the activation code (sn) from their box, one use each
        backend.route("POST", "/auth/sys/device/connect/scanAddConnect", call -> {
            BackendServer.Account account = backend.accountByToken(call.header("X-Access-Token"));
            if (account == null) return backend.fail(401, "Token expired, please log in again");
            JsonObject body = call.json();
            String code = text(body, "sn");
            JsonObject model = model(store, text(body, "deviceModel"));
            if (code.isEmpty() || model == null || !text(model, "deviceModel").equals(store.activationCodes.get(code))) {
                return backend.fail(500, "Invalid activation code");
            }
            store.activationCodes.remove(code);
            store.knownDevices.add(text(body, "deviceModel") + " " + text(body, "physicalAddress"));
            bind(backend, account, body, model);
            return backend.ok(null);
        });
        backend.route("GET", "/auth/sys/device/connect/listAllDevice", call -> {
            BackendServer.Account account = backend.accountByToken(call.header("X-Access-Token"));
            if (account == null) return backend.fail(401, "Token expired, please log in again");
            JsonArray devices = new JsonArray();
            List<JsonObject> bound = boundDevices(backend, account);
            synchronized (bound) {
                for (JsonObject device : bound) devices.add(device);
            }
            return backend.ok(devices);
        });
        // whether the device has been activated before (then it binds without a code)
        backend.route("GET", "/auth/sys/device/detail/validExist", call ->
                backend.ok(store.knownDevices.contains(call.params.getOrDefault("deviceModel", "") + " "
                        + call.params.getOrDefault("macAddress", ""))));
        backend.route("GET", "/studio/auth/sys/device/connect/deleteConnect", call -> {
            BackendServer.Account account = backend.accountByToken(call.header("X-Access-Token"));
            if (account == null) return backend.fail(401, "Token expired, please log in again");
            if (!account.userId.equals(call.params.get("manageId"))) return backend.fail(500, "Not the device's manager");
            Set<String> macs = new HashSet<>(Arrays.asList(call.params.getOrDefault("macAddress", "").split(",")));
            List<JsonObject> bound = boundDevices(backend, account);
            boolean removed;
            synchronized (bound) {
                removed = bound.removeIf(d -> macs.contains(text(d, "macAddress")) || macs.contains(text(d, "physicalAddress")));
            }
            return removed ? backend.ok(null) : backend.fail(500, "Device not bound");
        });
        backend.route("POST", "/auth/sys/device/exceptionMonitor/reportException", call -> {
            store.reports.add(call.json());
            return backend.ok(null);
        });
    }
}
