package com.alritro.repository.util;

import android.os.Build;

import java.util.Locale;

public final class BrandUtils {

    private BrandUtils() {
    }

    /** The phone's brand in lower case, e.g. "huawei", "xiaomi". */
    public static String getBrandName() {
        String brand = Build.BRAND;
        return brand == null ? "" : brand.trim().toLowerCase(Locale.ROOT);
    }
}
