/*
 * Answers the handleStreamData bridge command by routing proxy HTTP requests and speech-recording
 * starts to the ProxyBridge singleton according to the request's "action" field. It checks and
 * parses input the way the getNativeData command does. Here, though, only JSON syntax errors are
 * caught, so an exception raised inside a ProxyBridge call is not turned into a reply by this
 * method.
 */
package app.nativebridge

import app.proxy.BaseCmdHandler
import app.proxy.ProxyBridge
import config.DebugFlags
import com.melvitix.jsbridge.sdk.BridgeWebView
import com.melvitix.jsbridge.sdk.CallBackFunction
import com.melvitix.jsbridge.sdk.command.ICommand
import com.alritro.repository.mvp.base.BaseActivity
import org.json.JSONException
import org.json.JSONObject
import registry.CommandRegistration
import action.StreamAction
import timber.log.Timber

@CommandRegistration(ICommand::class)
class StreamNativeCmd : BaseCmdHandler(), ICommand {

    private val TAG = StreamNativeCmd::class.java.simpleName

    override fun name(): String {
        return "handleStreamData"
    }

    override fun init(activity: BaseActivity) {

    }

    /**
     * 执行命令
     */
    override fun exec(
        activity: BaseActivity,
        webView: BridgeWebView,
        data: String?,
        callBackFunction: CallBackFunction?
    ) {
        if (data.isNullOrEmpty()) {
            callBackFunction?.onCallBack(getInvalidFormatCmd(activity, ""))
            if (DebugFlags.DEBUG) {
                //日志
                Timber.tag("GetNativeDataCmd").d(getInvalidFormatCmd(activity, ""))
            }
            return
        }
        // Malformed JSON is answered with the invalid-format reply.
        val jsonObj = try {
            // Only JSONException is caught. A body such as "abc" gets the invalid-format reply and
            // stops, without the debug log the empty case writes.
            JSONObject(data)
        } catch (e: JSONException) {
            callBackFunction?.onCallBack(getInvalidFormatCmd(activity, data))
            return
        }
        Timber.d(TAG, "action: ${jsonObj.opt("action")}")
        // opt returns null when "action" is missing, and null equals no event name, so such a
        // request reaches the final branch and gets the action-not-exist reply. A non-string value
        // such as 5 never equals a string name either.
        val action = jsonObj.opt("action")
        // Each matched branch forwards the raw data string and the callback, leaving the reply to
        // ProxyBridge.
        if (action == StreamAction.PROXY_GET_REQUEST.eventName) {
            ProxyBridge.instance.proxyGetRequest(activity, data, callBackFunction)
        } else if (action == StreamAction.PROXY_GET_REQUEST_STREAM.eventName) {
            ProxyBridge.instance.proxyGetRequestForStream(activity, data, callBackFunction)
        } else if (action == StreamAction.PROXY_POST_REQUEST.eventName) {
            ProxyBridge.instance.proxyPostRequest(activity, data, callBackFunction)
        }  else if (action == StreamAction.PROXY_POST_REQUEST_STEAM.eventName) {
            ProxyBridge.instance.proxyPostRequestSteamCall(activity, data, callBackFunction)
        }  else if (action == StreamAction.PROXY_POST_REQUEST_FORM.eventName) {
            ProxyBridge.instance.proxyPostRequestForm(activity, data, callBackFunction)
        } else if (action == StreamAction.PROXY_PUT_REQUEST.eventName) {
            ProxyBridge.instance.proxyPutRequest(activity, data, callBackFunction)
        } else if (action == StreamAction.PROXY_DELETE_REQUEST.eventName) {
            ProxyBridge.instance.proxyDeleteRequest(activity, data, callBackFunction)
        } else if (action == StreamAction.PROXY_UPLOAD_REQUEST.eventName || action == StreamAction.PROXY_UPLOAD_BASE64_REQUEST.eventName
        ) {
            //文件上传在此不做处理
        } else if (action == StreamAction.PROXY_DOWNLOAD_REQUEST.eventName) {
            //文件下载在此不做处理
        } else if (action == StreamAction.START_ASR_RECORD.eventName) {
            ProxyBridge.instance.startAsrRecord(activity, data, callBackFunction)
        } else {
            // Upload and download actions match the earlier empty branches, so this command sends
            // them no reply at all, not even this action-not-exist one.
            callBackFunction?.onCallBack(cmdActionNotExist(activity, data))
            if (DebugFlags.DEBUG) {
                //日志
                Timber.tag("StreamNativeCmd").d(cmdActionNotExist(activity, data))
            }
        }
    }
}
