/*
 * Two text helpers: Base64 encoding on a single line, and HTML rendering; null input gives an
 * empty result.
 */
package com.alritro.repository.util;

import android.text.Html;
import android.util.Base64;

public final class Base64Utils {

    private Base64Utils() {
    }

    public static String base64Encode2String(byte[] input) {
        if (input == null || input.length == 0) {
            return "";
        }
        // NO_WRAP keeps the output on one line with no trailing newline.
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }

    /** Renders HTML text (entities, tags) as styled text. */
    public static CharSequence htmlDecode(String input) {
        if (input == null) {
            return "";
        }
        return Html.fromHtml(input, Html.FROM_HTML_MODE_LEGACY);
    }
}
