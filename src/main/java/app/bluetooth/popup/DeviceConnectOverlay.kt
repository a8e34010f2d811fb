/*
 * Shows a full-screen overlay above the given activity offering to connect a Bluetooth device,
 * with its name, an image loaded with Glide and a confirm button styled for the current skin.
 * showWindow is the entry point: it runs on the activity's lifecycle scope, removes any overlay
 * still on screen, waits briefly and then calls attachDeviceView. rootView is the one shared piece
 * of state. Non-null means an overlay is held, and removeView clears it, so each instance holds at
 * most one view.
 */
package app.bluetooth.popup

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.meltelor.danaai.R
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.alritro.repository.mvp.base.BaseActivity
import com.alritro.repository.util.AppStateUtils
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.OnNoDoubleClickListener
import app.theme.SkinManager
import app.theme.SkinType
import app.audio.ButtonDrawables

class DeviceConnectOverlay {
    private var windowManager: WindowManager? = null
    private var rootView: View? = null

    fun showWindow(activity: BaseActivity, info: BlueDeviceInfo, onClick: () -> Unit) {
        // Does nothing while the app is in the background, so no window is added then.
        if (!AppStateUtils.isAppForeground()) return
        activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            val view = rootView
            // A visible earlier overlay is removed first, and the 100 ms pause lets the window
            // manager drop it before the new one is added. Because the launch runs in
            // lifecycleScope, destroying the activity during that pause cancels the attach.
            if (view != null && view.isShown) {
                removeView()
                delay(100)
            }

            attachDeviceView(activity, info, onClick)
        }
    }


    fun attachDeviceView(
        activity: BaseActivity,
        device: BlueDeviceInfo,
        onConfirmClick: () -> Unit,
    ) {
        // Returns without change while a view is still held, including one that is held but not
        // shown.
        if (rootView != null) return

        windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.wp_device_connect_popup, null)
        rootView = view

        val params = WindowManager.LayoutParams().apply {
            // MATCH_PARENT in both axes makes the window cover the screen. FLAG_NOT_FOCUSABLE
            // keeps key input with the activity underneath, and FLAG_KEEP_SCREEN_ON holds the
            // display on while the overlay is attached.
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            type = WindowManager.LayoutParams.TYPE_APPLICATION
            flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            format = PixelFormat.TRANSLUCENT
        }

        val nameTv = view.findViewById<TextView>(R.id.nameTv)
        nameTv?.text = device.name

        val imgDesign = view.findViewById<ImageView>(R.id.imgDesign)
        imgDesign?.let {
            // If loading device.deviceImg fails, Glide shows the default earphone image instead.
            Glide.with(activity).load(device.deviceImg).error(R.mipmap.img_default_ear_emdy)
                .into(it)
        }

        val closeImg = view.findViewById<ImageView>(R.id.closeImg)
        closeImg?.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                removeView()
            }
        })

        val confirmViewBtn = view.findViewById<Button>(R.id.confirmViewBtn)
        confirmViewBtn?.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The caller's callback runs first, then the global manager is asked to show its
                // connect operation for this device, and only then does the overlay close.
                onConfirmClick.invoke()
                BLEGlobalManager.showOperationConnect(activity, device, false)
                removeView()
            }
        })
        //关闭按钮
        closeImg?.setImageResource(R.mipmap.img_close_bottom)

        //名称
        nameTv?.setTextColor(
            SkinManager.getColor(
                activity,
                SkinManager.getTextPrimaryColorName()
            )
        )

        //按钮
        if (SkinManager.getCurrentSkin() == SkinType.DARK) {
            confirmViewBtn?.background = ButtonDrawables.buttonMainGradientDrawable(activity)
        } else {
            confirmViewBtn?.background = ButtonDrawables.dialogButtonMainDrawable(activity)
        }
        // The text colour comes from the button's own context and is set after the skin-dependent
        // background.
        confirmViewBtn?.let { it.setTextColor(it.context.getColor(R.color.appFg)) }

        view.let { view1 ->
            try {
                // Adding a view that already has a parent throws, so the view is only added when
                // detached. Any failure from addView clears rootView so the next call can build a
                // fresh view.
                if (view1.parent == null) {
                    windowManager?.addView(view1, params)
                }
            } catch (e: Exception) {
                rootView = null
            }
        }
    }

    fun removeView() {
        // rootView is cleared even when the view was never attached, so the next showWindow starts
        // fresh. An IllegalArgumentException for a view the window manager no longer tracks is
        // ignored.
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

}
