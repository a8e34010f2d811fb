package app.login

import android.app.Activity
import android.content.Context
import com.alritro.repository.util.LogUtils2
import onekey.sdk.OneKeyAuthClient

/**
 * One-key (carrier) sign-in. [initSdk] runs the operator's pre-authorization and keeps the callback
 * that receives the sign-in token; [login] opens the operator's page. When the service is not
 * ready or sign-in fails, login calls onFail, or the callback with null when there is no onFail.
 */
class OneKeyLoginHelper {

    private var callback: ((String?) -> Unit)? = null
    private var ready = false
    private var enableLog = false

    fun initSdk(context: Context, enableLog: Boolean, callback: (String?) -> Unit) {
        this.callback = callback
        this.enableLog = enableLog
        OneKeyAuthClient.getInstance().init(context, enableLog) { success, _, message ->
            ready = success
            if (!success && enableLog) LogUtils2.e("one-key init: $message")
        }
    }

    fun login(activity: Activity, showLoading: Boolean, onFail: (() -> Unit)? = null) {
        if (!ready) {
            fail(onFail)
            return
        }
        OneKeyAuthClient.getInstance().login(activity) { success, token, message ->
            if (success && token != null) {
                activity.runOnUiThread { callback?.invoke(token) }
            } else {
                if (enableLog) LogUtils2.e("one-key login: $message")
                activity.runOnUiThread { fail(onFail) }
            }
        }
    }

    private fun fail(onFail: (() -> Unit)?) {
        if (onFail != null) onFail() else callback?.invoke(null)
    }

    fun onDestroy() {
        OneKeyAuthClient.getInstance().release()
        callback = null
        ready = false
    }
}
