/*
 * Pushes native device state and media-key presses to the web front end over the JS bridge. Each
 * method wraps its payload in a CmdResponse of type "notify" and logs its JSON. It then calls the
 * web handler from a coroutine in the activity's lifecycleScope, so delivery runs on that scope's
 * main dispatcher and stops with the activity.
 */
package app.nativebridge

import androidx.lifecycle.lifecycleScope
import com.melvitix.jsbridge.sdk.BridgeWebView
import com.melvitix.jsbridge.sdk.command.CmdResponse
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.google.gson.Gson
import com.alritro.repository.mvp.base.BaseActivity
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.launch
import action.NotifyAction
import timber.log.Timber

object DeviceNotifier {
    /**
     * 向前端发送当前设备信息 (notifyCurrentDevice)
     * @param activity 用于生命周期协程 (协程在 Activity 销毁时自动取消)
     * @param webViews 要通知的 BridgeWebView 列表
     */
    fun notifyCurrentDevice(activity: BaseActivity, webViews: List<BridgeWebView>) {
        // The device data is read here, before the coroutine starts, so every WebView gets the
        // same snapshot even if the connection changes before delivery.
        val response = CmdResponse(
            "notify", BLEGlobalManager.instance.getCurrDeviceNotifyData(), Any()
        )
        Timber.d("notifyCurrentDevice ：${Gson().toJson(response)}")
        activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // An empty list still launches a coroutine, which sends nothing. The response is
            // serialized again for each WebView.
            webViews.forEach { webView ->
                webView.callHandler(
                    NotifyAction.NOTIFY_CURRENT_DEVICE.eventName, Gson().toJson(response)
                )
            }
        }
    }

    /**
     * 向前端发送按键事件 (notifyDeviceKey)
     * @param activity 用于生命周期协程 (协程在 Activity 销毁时自动取消)
     * @param webView BridgeWebView
     * @param keyCode 按键码 (87 -> NEXT, 88 -> PREVIOUS, 127 -> pause, 其他 -> play)
     */
    fun notifyDeviceKey(activity: BaseActivity, webView: BridgeWebView, keyCode: Int) {
        // Any other code, including 0 or a negative value, falls to "play"; for example, 126 gives
        // the payload {"key":"play"}.
        val key = when (keyCode) {
            87 /* KEYCODE_MEDIA_NEXT */ -> "NEXT"
            88 /* KEYCODE_MEDIA_PREVIOUS */ -> "PREVIOUS"
            127 /* KEYCODE_MEDIA_PAUSE */ -> "pause"
            else -> "play"
        }
        val response = CmdResponse(
            "notify",
            mapOf("key" to key),
            Any()
        )
        Timber.d("notifyDeviceKey ：${Gson().toJson(response)}")
        activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            webView.callHandler(
                NotifyAction.NOTIFY_DEVICE_KEY.eventName, Gson().toJson(response)
            )
        }
    }
}
