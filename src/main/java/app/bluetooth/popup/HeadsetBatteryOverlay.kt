/*
 * Shows a full-screen overlay with battery levels for the left and right earphones and their case,
 * read from a map of loosely typed values. showWindow launches on the activity's lifecycle scope
 * and calls attachWindow. attachWindow inflates the layout, fills it through updateStatus, adds it
 * to the window manager and schedules its own removal. rootView is the state shared by these
 * methods: attachWindow refuses to build a second view while one is held, updateStatus only
 * touches widgets inside it, and removeView clears it.
 */
package app.bluetooth.popup

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.meltelor.danaai.R
import com.alritro.repository.mvp.base.BaseActivity
import com.alritro.repository.util.AppStateUtils
import config.ConfigHolder
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.launch
import listener.OnNoDoubleClickListener

class HeadsetBatteryOverlay {
    private var windowManager: WindowManager? = null
    private var rootView: View? = null

    /**
     * Returns at once when the app is not in the foreground. An existing overlay is not replaced
     * here, because attachWindow returns early while rootView is set.
     */
    fun showWindow(activity: BaseActivity, data: Map<String, Any?>) {
        if (!AppStateUtils.isAppForeground()) return
        activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            attachWindow(activity, data)
        }
    }

    fun removeView() {
        // Clears rootView whether or not the view was attached. The window manager's
        // IllegalArgumentException for a view it does not hold is swallowed.
        rootView?.let { view ->
            if (view.windowToken != null && view.isAttachedToWindow) {
                try {
                    windowManager?.removeView(view)
                } catch (e: IllegalArgumentException) {
                }
            }
            rootView = null
        }
    }

    fun attachWindow(activity: BaseActivity, data: Map<String, Any?>) {
        // A second call while an overlay is held does nothing and does not refresh the values;
        // updateStatus is how a live view gets new ones.
        if (rootView != null) return

        windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        rootView = LayoutInflater.from(activity).inflate(R.layout.wp_headset_battery_status_popup, null)

        val params = WindowManager.LayoutParams().apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            type = WindowManager.LayoutParams.TYPE_APPLICATION
            flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            format = PixelFormat.TRANSLUCENT
        }

        // The view is filled before addView, so the first frame already shows the values. This
        // needs rootView set first, since updateStatus finds every widget through it.
        updateStatus(data)

        rootView?.let { view ->
            view.findViewById<ImageView>(R.id.closeImg)?.setOnClickListener(object :
                OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    removeView()
                }
            })
            // Only a view without a parent is added. If addView fails, rootView is cleared, so the
            // delayed removal below is never scheduled.
            try {
                if (view.parent == null) {
                    windowManager?.addView(view, params)
                }
            } catch (e: Exception) {
                rootView = null
            }
        }

        // Auto-dismisses after switchToAssistantDelay milliseconds; if the overlay was already
        // closed or replaced by a newer overlay, the timer does nothing.
        rootView?.let { view -> view.postDelayed({ if (rootView === view) removeView() }, ConfigHolder.delayConfig.switchToAssistantDelay) }
    }

    /**
     * With rootView null every lookup is null and nothing changes. Values come from the keys
     * headsetState, leftEerValue, rightEerValue and batteryHolderValue, with battery levels
     * expected as Byte.
     */
    fun updateStatus(data: Map<String, Any?>) {
        val headsetBatteryGroup = rootView?.findViewById<Group>(R.id.headsetBatteryGroup)
        val leftGroup = rootView?.findViewById<Group>(R.id.leftBatteryGroup)
        val rightGroup = rootView?.findViewById<Group>(R.id.rightBatteryGroup)

        val headsetBatteryPb = rootView?.findViewById<ProgressBar>(R.id.headsetBatteryPb)
        val leftBatteryPb = rootView?.findViewById<ProgressBar>(R.id.leftBatteryPb)
        val rightBatteryPb = rootView?.findViewById<ProgressBar>(R.id.rightBatteryPb)

        val headsetBatteryTv = rootView?.findViewById<TextView>(R.id.headsetBatteryTv)
        val leftBatteryTv = rootView?.findViewById<TextView>(R.id.leftBatteryTv)
        val rightBatteryTv = rootView?.findViewById<TextView>(R.id.rightBatteryTv)

        // headsetState decides which ears may show: 1 allows both, 3 only the left and 2 only the
        // right. A missing or non-Int state, or any other number, sets both ear groups INVISIBLE,
        // so they keep their layout space.
        val headsetState = data["headsetState"] as? Int
        if (headsetState != null) {
            // A side is shown only when its value is present, its state allows it and the value
            // lies in 0..100; otherwise its group is set INVISIBLE.
            val headsetLeftEerValue = data["leftEerValue"]
            //左耳机
            if (headsetLeftEerValue != null &&
                (headsetState == 1 || headsetState == 3) &&
                (headsetLeftEerValue as Byte) in 0..100
            ) {
                leftGroup?.visibility = View.VISIBLE
                leftBatteryTv?.text = "$headsetLeftEerValue%"
                // Values above 20 use the check drawable and 0..20 the uncheck one. For example, a
                // left value of 15 shows "15%", progress 15 and the uncheck drawable, while 21
                // switches to check.
                leftBatteryPb?.let { pb ->
                    pb.context?.let { context ->
                        pb.progressDrawable = when {
                            headsetLeftEerValue > 20 -> ContextCompat.getDrawable(context, R.drawable.avd_progress_draw_battery_check)
                            else -> ContextCompat.getDrawable(context, R.drawable.avd_progress_draw_battery_uncheck)
                        }
                    }
                }
                leftBatteryPb?.progress = headsetLeftEerValue.toInt()
            } else {
                leftGroup?.visibility = View.INVISIBLE
            }

            val headsetRightEerValue = data["rightEerValue"]
            //右耳机
            if (headsetRightEerValue != null &&
                (headsetState == 1 || headsetState == 2) &&
                (headsetRightEerValue as Byte) in 0..100
            ) {
                rightGroup?.visibility = View.VISIBLE
                rightBatteryTv?.text = "$headsetRightEerValue%"
                rightBatteryPb?.let { pb ->
                    pb.context?.let { context ->
                        pb.progressDrawable = when {
                            headsetRightEerValue > 20 -> ContextCompat.getDrawable(context, R.drawable.avd_progress_draw_battery_check)
                            else -> ContextCompat.getDrawable(context, R.drawable.avd_progress_draw_battery_uncheck)
                        }
                    }
                }
                rightBatteryPb?.progress = headsetRightEerValue.toInt()
            } else {
                rightGroup?.visibility = View.INVISIBLE
            }
        } else {
            leftGroup?.visibility = View.INVISIBLE
            rightGroup?.visibility = View.INVISIBLE
        }

        //耳机盒
        val caseBatteryValue = data["batteryHolderValue"] as Byte?
        if (caseBatteryValue != null && caseBatteryValue in 0..100) {
            // The case level is checked apart from headsetState and reaches here only when present
            // and within 0..100.
            headsetBatteryGroup?.visibility = View.VISIBLE
            headsetBatteryTv?.text = "$caseBatteryValue%"
            headsetBatteryPb?.let { pb ->
                pb.context?.let { context ->
                    pb.progressDrawable = when {
                        caseBatteryValue > 20 -> ContextCompat.getDrawable(context, R.drawable.avd_progress_draw_battery_check)
                        else -> ContextCompat.getDrawable(context, R.drawable.avd_progress_draw_battery_uncheck)
                    }
                }
            }
            headsetBatteryPb?.progress = caseBatteryValue.toInt()
        } else {
            // GONE rather than the ears' INVISIBLE, so the case group gives up its layout space; a
            // value such as -1 fails the range check and lands here.
            headsetBatteryGroup?.visibility = View.GONE
        }
    }
}
