package com.alritro.repository.util;

import android.content.Context;

import java.io.File;

public final class AppUtils {

    private AppUtils() {
    }

    /** The size in bytes of the installed APK. */
    public static long getAppSize(Context context) {
        return new File(context.getApplicationInfo().sourceDir).length();
    }
}
