package com.alritro.repository.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UnicodeUtils {

    private static final Pattern ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    private UnicodeUtils() {
    }

    /** Turns each {@code \\uXXXX} escape in the text into its character. */
    public static String unicodeDecode(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = ESCAPE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            char c = (char) Integer.parseInt(m.group(1), 16);
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(c)));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
