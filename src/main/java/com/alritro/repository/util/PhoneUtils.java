/*
 * Starts a phone call to a number and reads the SIM operator name, both through the application
 * context.
 */
package com.alritro.repository.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

public final class PhoneUtils {

    private PhoneUtils() {
    }

    /** Dials the number at once; needs the CALL_PHONE permission. */
    public static void call(String phoneNumber) {
        // Uri.encode escapes characters such as # and + that would otherwise change the meaning of
        // the tel: URI.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(phoneNumber)));
        // NEW_TASK is required when an activity is started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    public static String getSimOperatorName() {
        TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getSimOperatorName();
    }
}
