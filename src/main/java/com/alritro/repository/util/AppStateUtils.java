/*
 * Answers questions about app state and starts app installs through the application context from
 * Utils.getApp(). Package presence comes from the package manager, and the foreground state comes
 * from the list of running processes. An APK is installed by opening it with an ACTION_VIEW
 * intent.
 */
package com.alritro.repository.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.List;

public final class AppStateUtils {

    private AppStateUtils() {
    }

    public static boolean isAppInstalled(String packageName) {
        // A null or empty name gives false without a lookup.
        if (StringUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0 only checks that the package exists; NameNotFoundException means it is not
            // installed.
            Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether this app's process is the one in the foreground. */
    public static boolean isAppForeground() {
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or process list counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
        if (infos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            // Only a process named after the package counts, so other processes of the app do not
            // make it foreground.
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && info.processName.equals(Utils.getApp().getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /** Opens the system installer for the APK at filePath. */
    public static void installApp(String filePath) {
        File file = new File(filePath);
        // A missing path or a directory makes the call do nothing.
        if (!file.isFile()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(UriUtils.file2Uri(file), "application/vnd.android.package-archive");
        // NEW_TASK is needed because the start comes from the application context; the read grant
        // lets the installer open the URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Utils.getApp().startActivity(intent);
    }
}
