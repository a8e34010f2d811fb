package com.alritro.repository.util;

import android.webkit.MimeTypeMap;

import java.util.UUID;
import java.util.regex.Pattern;

public final class StringUtils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** A mainland mobile number: 11 digits starting with 13..19. */
    public static boolean isPhoneNo(CharSequence s) {
        return s != null && PHONE.matcher(s).matches();
    }

    public static boolean isValidEmail(CharSequence s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    /** Only digits, at least one. */
    public static boolean isNumeric(CharSequence s) {
        return s != null && NUMERIC.matcher(s).matches();
    }

    /** Masks the middle four digits of an 11-digit phone number: 138****5678. */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** The last path segment of a URL, without query or fragment. */
    public static String getNameFromUrl(String url) {
        if (url == null) {
            return null;
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The MIME type of a file extension, or "/" when it is unknown. */
    public static String getMimeType(String ext) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "/" : type;
    }

    public static String createUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
