/*
 * Permission callback for recording. On success it re-dispatches the saved command string through
 * the bridge instance with the same activity and callback, so the command runs only after
 * permission is granted. On denial, or when the user is sent to settings, it answers with an
 * invalid-format command carrying the record-permission error text.
 */
package app.proxy

import android.annotation.SuppressLint
import app.proxy.ProxyBridge.instance
import com.melvitix.jsbridge.sdk.CallBackFunction
import com.alritro.repository.mvp.base.BaseActivity
import com.meltelor.danaai.R
import permission.PermissionCallback

class RecordPermissionCallback(
    private val activity: BaseActivity,
    private val command: String,
    private val callBack: CallBackFunction?
) : PermissionCallback {

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionSuccess() {
        instance.dispatchCommand(activity, command, callBack)
    }

    override fun onRequestPermissionFail() {
        callBack?.onCallBack(instance.getInvalidFormatCmd(activity, activity.getString(R.string.lib_assets_tip_record_permission_exception_one)))
    }

    override fun onRequestPermissionSetting() {
        callBack?.onCallBack(instance.getInvalidFormatCmd(activity, activity.getString(R.string.lib_assets_tip_record_permission_exception_one)))
    }

}
