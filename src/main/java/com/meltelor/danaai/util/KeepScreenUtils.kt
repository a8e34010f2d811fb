/*
 * Keeps an activity's screen on in two ways: the window keep-screen-on flag and a single shared
 * screen-bright wake lock. registerKeepScreenLighting attaches a lifecycle observer that applies
 * both on every resume and clears them on destroy. Because the lock lives in one process-wide
 * field, acquiring it for a new context releases the previous one, and wakeLockOwner records which
 * context last acquired it so that only that activity's destruction releases it.
 */
package com.meltelor.danaai.util

import android.content.Context
import android.os.PowerManager
import android.view.WindowManager
import java.lang.ref.WeakReference
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

object KeepScreenUtils {

    /**
     * At most one lock exists at a time; setScreenWakeLock replaces or clears it.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Held weakly, so this object does not keep a destroyed activity reachable.
     */
    private var wakeLockOwner: WeakReference<Context>? = null

    fun registerKeepScreenLighting(
        activity: AppCompatActivity,
        isLighting: Boolean,
        keepScreenWake: Boolean
    ) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                setScreenLighting(activity, isLighting)
                setScreenWakeLock(activity, keepScreenWake)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                setScreenLighting(activity, false)
                // Compared by identity: if another activity acquired the lock since, destroying
                // this one leaves that lock in place.
                if (wakeLockOwner?.get() === activity) setScreenWakeLock(activity, false)
            }
        })
    }

    /**
     * 设置屏幕常亮
     */
    fun setScreenLighting(activity: AppCompatActivity, isLighting: Boolean) {
        if (isLighting)
            activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else
            activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 屏幕唤醒
     */
    fun setScreenWakeLock(context: Context, isLighting: Boolean) {
        if (isLighting) {
            var powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
            if (powerManager != null) {
                // An earlier lock is released before the field is overwritten, so a held lock is
                // never dropped unreleased.
                if (wakeLock?.isHeld == true) wakeLock?.release()
                wakeLock = powerManager.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK or
                            PowerManager.ON_AFTER_RELEASE, "Dana::WakeLockTag"
                )
                // Timeout of 600,000 ms: the lock lets go after ten minutes even without release,
                // and the next onResume acquires a fresh one.
                wakeLock?.acquire(10 * 60 * 1000L /*10 minutes*/)
                wakeLockOwner = WeakReference(context)
            }
        } else {
            if (wakeLock?.isHeld == true) {
                wakeLock?.release()
            }
            // Cleared even if the lock already timed out, so a later call starts from an empty
            // state.
            wakeLock = null
            wakeLockOwner = null
        }
    }
}
