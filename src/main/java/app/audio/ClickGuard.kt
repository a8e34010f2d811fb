package app.audio

import android.os.SystemClock

/**
 * Shared guard against double taps: a tap within [MIN_INTERVAL_MS] of the last accepted one is
 * reported as fast, and only accepted taps restart the window.
 */
object ClickGuard {

    private const val MIN_INTERVAL_MS = 500L

    private var lastClickTime = 0L

    @JvmStatic
    @Synchronized
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < MIN_INTERVAL_MS) {
            return true
        }
        lastClickTime = now
        return false
    }
}
