/*
 * Announces a connected Bluetooth device: in the foreground an overlay layout is added to the
 * activity's window, otherwise a system notification is posted. showWindow dispatches to private
 * extensions that take a BaseActivity as receiver. The overlay code shares windowManager and
 * floatingView. A non-null floatingView means an overlay is showing, so removeView must run, from
 * the close button or the delayed callback, before another can appear. In the background on
 * Android 13 and later, notification permission is requested at most once.
 */
package app.bluetooth.popup

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresPermission
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.meltelor.danaai.R
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.alritro.repository.mvp.base.BaseActivity
import com.alritro.repository.util.AppStateUtils
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.launch
import config.ConfigHolder
import app.util4.MmkvUtil
import permission.PermissionCallback
import listener.OnNoDoubleClickListener

class DeviceConnectionNotifier {
    /**
     * Taken from the activity each time an overlay is shown and kept for removeView; it is never
     * cleared afterwards.
     */
    private var windowManager: WindowManager? = null
    /**
     * The current overlay, or null when none is showing; it gates showFloatingWindow and is
     * cleared by removeView or a failed add.
     */
    private var floatingView: View? = null

    /**
     * 纯系统通知
     */
    @RequiresPermission(Manifest.permission.POST_NOTIFICATIONS)
    private fun BaseActivity.showNotification(
        info: BlueDeviceInfo,
        showSystemNotify: Boolean
    ) {
        if (showSystemNotify) {
            // The same channel id is reused on every call, so repeated connections do not create
            // extra channels.
            val channelId = "dana_device_connected"
            // 创建通知渠道（适用于 Android 8.0 及以上）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channelId,
                    this.getString(R.string.device_bluetooth_connection),
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    description = info.name + this@showNotification.getString(R.string.connected)
                }
                val notificationManager =
                    this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
            // 构建通知
            val notification = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.dana_device_connected_24)
                .setContentTitle(info.name + this.getString(R.string.connected))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setTimeoutAfter(5000L)
                .build()
            // 发送通知
            val notificationManager = NotificationManagerCompat.from(this)
            // The fixed id makes a new connection notice replace an earlier one that is still
            // shown, and setTimeoutAfter cancels each notice after 5000 ms.
            notificationManager.notify(10024, notification)
        }
    }

    /**
     * 前台自定义的悬浮窗口
     */
    private fun BaseActivity.showFloatingWindow(info: BlueDeviceInfo, showSystemNotify: Boolean) {
        // Only one overlay at a time: while one is shown, calls for any device are ignored until
        // it is removed.
        if (floatingView != null) return
        this@DeviceConnectionNotifier.windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val inflater = LayoutInflater.from(this)
        floatingView = inflater.inflate(R.layout.dana_device_connected, null)
        val layoutParams = WindowManager.LayoutParams().apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            type = WindowManager.LayoutParams.TYPE_APPLICATION // 仅当前窗口悬浮
            // FLAG_NOT_FOCUSABLE leaves key input with the activity behind, while the window still
            // covers the full screen and keeps the screen on while shown.
            flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            format = PixelFormat.TRANSLUCENT
        }
        floatingView?.findViewById<TextView>(R.id.tv_device_name)?.text = info.name
        floatingView?.findViewById<ImageView>(R.id.iv_device_img)?.let {
            Glide.with(this@showFloatingWindow).load(info.deviceImg).error(R.drawable.error_bg)
                .into(it)
        }
        floatingView?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener(object :
            OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                removeView()
            }
        })
        // A failed addView clears floatingView, so a later call can show again.
        floatingView?.let {
            try {
                // Skips the add when the view already has a parent, since adding an attached view
                // throws.
                if (it.parent == null) {
                    windowManager?.addView(it, layoutParams)
                }
            } catch (_: Exception) {
                floatingView = null
            }
        }
        // Auto-dismiss after the configured delay. If the close button already ran, or a newer
        // overlay replaced this one, this does nothing.
        floatingView?.let { v ->
            v.postDelayed({ if (floatingView === v) removeView() }, ConfigHolder.DelayConfig.switchToAssistantDelay)
        }
    }

    fun removeView() {
        floatingView?.let {
            // Only a view actually attached to a window is removed from the window manager; either
            // way floatingView is cleared, so a new overlay can be shown.
            if (it.windowToken != null && it.isAttachedToWindow) {
                try {
                    windowManager?.removeView(it)
                } catch (_: IllegalArgumentException) {
                    // 捕获异常（如视图未真正添加）
                }
            }
            floatingView = null
        }
    }

    /**
     * 蓝牙连接通知
     *
     * @param showSystemNotify 是否显示系统通知
     */
    fun BaseActivity.showWindow(
        info: BlueDeviceInfo,
        showSystemNotify: Boolean = true
    ) {
        // The foreground case uses the overlay, which needs a live activity window; the background
        // case falls back to a system notification.
        if (AppStateUtils.isAppForeground()) {
            //前台状态 自定义通知
            lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                showFloatingWindow(info, showSystemNotify)
            }
        } else {
            // Before Android 13, posting notifications needs no runtime permission, so the notice
            // is posted directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // The flag is stored before asking, so the permission is requested at most
                    // once; after that, calls made without the permission return without any
                    // notice.
                    if (!MmkvUtil.get("request_notification_permission", false)) {
                        MmkvUtil.put("request_notification_permission", true)
                        doPermissionRequest(Manifest.permission.POST_NOTIFICATIONS, object : PermissionCallback{
                            // Only a granted request posts the notice; no other callback is
                            // overridden, so a denial shows nothing.
                            override fun onRequestPermissionSuccess() {
                                showNotification(info, showSystemNotify)
                            }

                        })
                    }
                    return
                }
                showNotification(info, showSystemNotify)
            } else {
                showNotification(info, showSystemNotify)
            }
        }
    }
}
