package com.alritro.repository.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class AppSettingUtils {

    private AppSettingUtils() {
    }

    /** Opens the system page of this app's details, where its permissions are set. */
    public static void startAppSettingDetail(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
