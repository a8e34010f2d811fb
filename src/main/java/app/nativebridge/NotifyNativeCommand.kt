/*
 * Handles the bridge command named "notifyNative". exec parses the params JSON, reads its "action"
 * field and routes the call to the activity, the NativeBridgeHandler singleton, ProxyBridge or the
 * default EventBus. Handlers get the raw params string, not the parsed object, so each one reads
 * its own fields again. Replies go through the optional CallBackFunction. Empty params, malformed
 * JSON, a missing action or an unknown action each produce an error string, which is also logged.
 * The recording-permission reply is the only one that arrives later, through
 * RecordPermissionCallback.
 */
package app.nativebridge

import android.Manifest
import app.command.CommandType
import event.EventMessage
import permission.PermissionCallback
import app.proxy.BaseCmdHandler
import app.proxy.NativeBridgeHandler
import app.proxy.ProxyBridge
import com.melvitix.jsbridge.sdk.BridgeWebView
import com.melvitix.jsbridge.sdk.CallBackFunction
import com.melvitix.jsbridge.sdk.command.ICommand
import com.alritro.repository.mvp.base.BaseActivity
import org.json.JSONObject
import registry.CommandRegistration
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

@CommandRegistration(ICommand::class)
class NotifyNativeCommand : BaseCmdHandler(), ICommand {

    override fun name(): String {
        return "notifyNative"
    }

    override fun exec(
        mBaseActivity: BaseActivity,
        mJsWebView: BridgeWebView,
        params: String?,
        callBackFunction: CallBackFunction?
    ) {

        // Null and "" are rejected before any parsing and get the same invalid-format reply as the
        // catch block below.
        if (params == null || params.isEmpty()) {

            var jsResult = getInvalidFormatCmd(mBaseActivity, "")
            if (callBackFunction != null) {
                callBackFunction.onCallBack(jsResult)
            }
            Timber.tag("NotifyNativeCmd").d(jsResult)
            return
        }

        try {

            var jsonObject = JSONObject(params)
            // getString throws when "action" is absent or null, which sends control to the catch
            // block.
            var action = jsonObject.getString("action")

            // Branches compare against each CommandType's event name in order, and the first match
            // wins.
            if (action == CommandType.FinishPageCmd.getEventName()) { //结束页面
                mBaseActivity.finish()
            } else if (action == CommandType.LOGOUT.getEventName()) { //登出
                NativeBridgeHandler.instance.logout(mBaseActivity)
            } else if (action == CommandType.FinishPageCmd.getEventName()) { //结束页面
                mBaseActivity.finish()
            } else if (action == CommandType.STOP_STREAM_CALL.getEventName()) { //中断大模型
                ProxyBridge.stopStreamCall(params)
            } else if (action == CommandType.OPEN_EXTERNAL_BROWSER.getEventName()) { //外部的WEB
                NativeBridgeHandler.instance.openExternalBrowser(mBaseActivity, params)
            } else if (action == CommandType.REFRESH_TOKEN.getEventName()) { //重新获取TOKEN
                // Token refresh is only posted as an event for EventMessage subscribers, and no
                // reply goes back to the page from here.
                EventBus.getDefault().post(EventMessage(3))
            } else if (action == CommandType.REQUEST_RECORDING_RIGHTS.getEventName()) { //申请录音权限
                // The page's callback is wrapped, so its answer is sent only once the permission
                // request resolves.
                mBaseActivity.doPermissionRequest(Manifest.permission.RECORD_AUDIO, RecordPermissionCallback(callBackFunction))
            } else if (action == CommandType.START_NATIVE_PAGE.getEventName()) { // 打开原生页面
                NativeBridgeHandler.instance.startNativePage(mBaseActivity, params, callBackFunction)
            } else if (action == CommandType.SHOW_APP_DIALOG.getEventName()) { // 打开原生弹窗
                NativeBridgeHandler.instance.showAppDialog(mBaseActivity, params, callBackFunction)
            } else if (action == CommandType.KEEP_SCREEN_STATE.getEventName()) { // 保持屏幕常亮
                NativeBridgeHandler.instance.keepScreenState(mBaseActivity, params)

            } else if (action == CommandType.ASR_RECORD_CONTROL.getEventName()) {
                NativeBridgeHandler.instance.asrRecordControl(mBaseActivity, params, callBackFunction)

            } else if (action == CommandType.RECONNECT_DEVICE.getEventName()) { // 重连设备
                NativeBridgeHandler.instance.reconnectDevice(mBaseActivity, params, callBackFunction)

            } else {
                // An action that matches no branch gets the not-exist reply, built from the full
                // params.
                var jsResult = cmdActionNotExist(mBaseActivity, params)

                if (callBackFunction != null) {
                    callBackFunction.onCallBack(jsResult)
                }
                Timber.tag("NotifyNativeCmd").d(jsResult)
            }

        } catch (e: Exception) {
            //参数格式错误
            var jsResult = getInvalidFormatCmd(mBaseActivity, "")
            // Every exception lands here, whether it comes from parsing or from a handler call
            // above, and it yields the invalid-format reply.
            if (callBackFunction != null) {
                callBackFunction.onCallBack(jsResult)
            }
            Timber.tag("NotifyNativeCmd").d(jsResult)
        }
    }

    override fun init(mBaseActivity: BaseActivity) {
    }

    /**
     * Maps the three permission outcomes to a string reply. Only a granted request sends "true",
     * while a denial or a redirect to settings sends "false". With a null callback nothing is
     * sent.
     */
    class RecordPermissionCallback(callback: CallBackFunction?) : PermissionCallback {

        private val callBackFunction = callback;

        override fun onRequestPermissionFail() {
            if (callBackFunction != null) {
                callBackFunction.onCallBack("false")
            }
        }

        override fun onRequestPermissionSetting() {
            if (callBackFunction != null) {
                callBackFunction.onCallBack("false")
            }
        }

        override fun onRequestPermissionSuccess() {
            if (callBackFunction != null) {
                callBackFunction.onCallBack("true")
            }
        }
    }

    companion object {
        private val TAG = NotifyNativeCommand::class.java.getSimpleName()
    }
}
