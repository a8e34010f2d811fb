/*
 * Holds app-level helpers: the app version string, a part-by-part version comparison, and a
 * one-shot current-location lookup on Context. getCurrentLocation asks the fused provider for
 * high-accuracy updates on the main looper, reports the first result through onSuccess or
 * onFailure, then unregisters its callback.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * Keeps only the text before the first "-", so a suffix such as "-beta" would be dropped; the
 * fixed string here gives "3.3.0".
 */
fun getAppVersion(): String = "3.3.0".split("-")[0]

/**
 * Compares two versions part by part, as numbers where both parts are numbers ("3.10.0" is above
 * "3.3.0"); a missing part counts as 0. Negative, zero or positive as a is below, equal to or above b.
 */
fun compareVersion(a: String, b: String): Int {
    val pa = a.split(".")
    val pb = b.split(".")
    for (i in 0 until maxOf(pa.size, pb.size)) {
        val x = pa.getOrNull(i) ?: "0"
        val y = pb.getOrNull(i) ?: "0"
        val nx = x.toLongOrNull()
        val ny = y.toLongOrNull()
        // If either part is not a number, it falls back to string order: "1.0-beta" against "1.0"
        // compares "0-beta" with "0", which is positive.
        val c = if (nx != null && ny != null) nx.compareTo(ny) else x.compareTo(y)
        if (c != 0) return c
    }
    return 0
}

@SuppressLint("MissingPermission")
    fun Context.getCurrentLocation(
    onSuccess: (latitude: Double, longitude: Double) -> Unit,
    onFailure: (Throwable) -> Unit
) {
    val client = LocationServices.getFusedLocationProviderClient(this)

    val request = LocationRequest.create().apply {
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        interval = 1_000L
        fastestInterval = 500L
        numUpdates = 1 // 只需要拿一次
    }

    // The callback removes itself after its first result, so each call gets at most one answer.
    val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            val loc = result.lastLocation
            if (loc != null) {
                onSuccess(loc.latitude, loc.longitude)
            } else {
                onFailure(Exception("Location is null"))
            }
            // 无论成功失败都要移除更新
            client.removeLocationUpdates(this)
        }
    }

    // A missing location permission surfaces here as a SecurityException and goes to onFailure
    // instead of crashing.
    try {
        client.requestLocationUpdates(request, callback, Looper.getMainLooper())
    } catch (e: SecurityException) {
        onFailure(e)
    }
}
