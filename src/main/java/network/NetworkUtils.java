/*
 * Maps the active network's capabilities to a fixed label by checking transports in a set order:
 * Wi-Fi first, then Ethernet, then cellular, whose generation comes from TelephonyManager's data
 * network type. A missing system service gives "Unknown", and no active network gives "None".
 */
package network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

/**
 * Names the kind of network the phone is on, as the app's usage report sends it (fluxType):
 * "WIFI", "2G", "3G", "4G", "5G", "Ethernet", "None" or "Unknown". Reading the cellular type needs
 * READ_PHONE_STATE (SecurityException without it).
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    @SuppressLint("MissingPermission")
    public static String getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return "Unknown";
        }
        // getActiveNetwork() may return null, and getNetworkCapabilities then returns null as
        // well, which is reported below as "None".
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) {
            return "None";
        }
        // Wi-Fi is tested before cellular, so a network that carries both transports is reported
        // as "WIFI".
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "WIFI";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "Ethernet";
        }
        // Any other transport, such as Bluetooth, ends here as "Unknown" without touching
        // TelephonyManager.
        if (!caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "Unknown";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "Unknown";
        }
        // For example, NETWORK_TYPE_HSPAP falls in the 3G group, and NETWORK_TYPE_UNKNOWN falls to
        // the default and gives "Unknown".
        switch (tm.getDataNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is grouped with LTE, so a cellular network whose data type is IWLAN reports
            // "4G".
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            // Any type that is not listed, including constants added in later platform levels,
            // yields "Unknown".
            default:
                return "Unknown";
        }
    }
}
