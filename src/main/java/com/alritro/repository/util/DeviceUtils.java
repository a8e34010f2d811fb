package com.alritro.repository.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceUtils {

    private static final String PREFS = "device_utils";
    private static final String KEY_UDID = "udid";

    private DeviceUtils() {
    }

    /**
     * An id for this device that stays the same across runs: the ANDROID_ID when the system gives
     * a real one, else a random id made once and kept in the app's preferences.
     */
    @SuppressLint("HardwareIds")
    public static synchronized String getUniqueDeviceId() {
        SharedPreferences prefs = Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String udid = prefs.getString(KEY_UDID, null);
        if (udid != null) {
            return udid;
        }
        String androidId = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty() && !"9774d56d682e549c".equals(androidId)) {
            udid = "1" + UUID.nameUUIDFromBytes(androidId.getBytes()).toString().replace("-", "");
        } else {
            udid = "2" + UUID.randomUUID().toString().replace("-", "");
        }
        prefs.edit().putString(KEY_UDID, udid).apply();
        return udid;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model.trim().replaceAll("\\s*", "");
    }
}
