/*
 * Answers the web page's getNativeData bridge command by reading the "action" field of the JSON it
 * sends and handing the request to the matching method on the AudioBridgeHandler singleton. The
 * class is picked up through its CommandRegistration annotation and identified by the string from
 * name(). Replies for bad input come from the inherited getInvalidFormatCmd and cmdActionNotExist
 * helpers and go back through the same callback the handlers receive. With a null callback no
 * reply is sent, but matching handlers are still invoked.
 */
package app.nativebridge

import app.proxy.AudioBridgeHandler
import app.proxy.BaseCmdHandler
import config.DebugFlags
import com.melvitix.jsbridge.sdk.BridgeWebView
import com.melvitix.jsbridge.sdk.CallBackFunction
import com.melvitix.jsbridge.sdk.command.ICommand
import com.alritro.repository.mvp.base.BaseActivity
import org.json.JSONObject
import registry.CommandRegistration
import action.NativeAction
import timber.log.Timber

@CommandRegistration(ICommand::class)
class NativeDataCmd: BaseCmdHandler(), ICommand {

    override fun name(): String {
        // Command name this handler answers to; the front end's calls must use the same string.
        return "getNativeData"
    }

    /**
     * No setup is done here: the class holds no state, and every action is served by the
     * AudioBridgeHandler singleton.
     */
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
        // Null and "" take the same path: an invalid-format reply built with an empty payload,
        // then an early return so nothing is parsed.
        if (data.isNullOrEmpty()) {
            callBackFunction?.onCallBack(getInvalidFormatCmd(activity, ""))
            if (DebugFlags.DEBUG) {
                //日志
                Timber.tag("GetNativeDataCmd").d(getInvalidFormatCmd(activity, ""))
            }
            return
        }
        try {
            val jsonObj = JSONObject(data)
            // getString throws when "action" is absent, so a request like {"foo":1} ends in the
            // catch block with an invalid-format reply, not the action-not-exist one.
            val action = jsonObj.getString("action")
            // Branches that take data receive the whole raw request string, action field included,
            // not the parsed object. The bar-height, token, user-info, app-info and output-device
            // queries get only the callback, plus the activity for some.
            when (action) {
                //获取底类高度数据
                NativeAction.GET_BAR_HEIGHT.eventName -> AudioBridgeHandler.instance.getBarHeight(callBackFunction)

                //app获取token
                NativeAction.GET_TOKEN.eventName -> AudioBridgeHandler.instance.getToken(callBackFunction)

                //获取用户信息
                NativeAction.GET_USER_INFO.eventName -> AudioBridgeHandler.instance.getUserInfo(callBackFunction)

                //获取所有已绑定过的设备数据
                NativeAction.GET_ALL_BIND_DEVICE.eventName -> AudioBridgeHandler.instance.getAllBindDevice(activity, data, callBackFunction)

                //获取最近一次连接的设备数据
                NativeAction.GET_LAST_CONNECT_DEVICE.eventName -> AudioBridgeHandler.instance.getLastConnectDevice(activity,data, callBackFunction)

                //重连设备通道
                NativeAction.RECONNECT_DEVICE.eventName -> AudioBridgeHandler.instance.reconnectDevice(activity,data, callBackFunction)

                //播放base64的音频数据
                NativeAction.PLAY_BASE64_AUDIO.eventName -> AudioBridgeHandler.instance.playBase64Audio(activity,data, callBackFunction)

                // 获取包含详细蓝牙配置的应用信息
                NativeAction.GET_APP_INFO_WITH_BLE_CONFIG.eventName -> AudioBridgeHandler.instance.getAppInfoWithBleConfig(activity, callBackFunction)

                // 查询或设置设备功能
                NativeAction.QUERY_OR_SET_DEVICE_FEATURE.eventName -> AudioBridgeHandler.instance.queryOrSetDeviceFeature(activity, data, callBackFunction)

                // 打开文件选择
                NativeAction.OPEN_FILE_SELECTION.eventName -> AudioBridgeHandler.instance.openFileSelection(activity, data, callBackFunction)

                // 蓝牙功能控制
                NativeAction.BLUETOOTH_FUNCTION_CONTROL.eventName -> AudioBridgeHandler.instance.bluetoothFunctionControl(activity, data, callBackFunction)

                //获取音频输出设备
                NativeAction.GET_AUDIO_OUTPUT_DEVICE.eventName -> AudioBridgeHandler.instance.getAudioOutputDevice(activity, callBackFunction)

                //设置音频输出设备
                NativeAction.SET_AUDIO_OUTPUT_DEVICE.eventName -> AudioBridgeHandler.instance.setAudioOutputDevice(activity, data, callBackFunction)

                //展示原生页面并回传数据
                NativeAction.START_NATIVE_PAGE_FOR_RESULT.eventName -> AudioBridgeHandler.instance.startNativePageForResult(activity, data, callBackFunction)

                //展示原生弹框并回传数据
                NativeAction.SHOW_APP_DIALOG_FOR_RESULT.eventName -> AudioBridgeHandler.instance.showAppDialogForResult(activity, data, callBackFunction)

                //app处理最新语言配置数据
                NativeAction.HANDLE_LATEST_LANGUAGE.eventName -> AudioBridgeHandler.instance.handleLatestLanguage(activity, data, callBackFunction)

                //app获取多语言数据
                NativeAction.GET_ALL_MULTI_LANGUAGE.eventName -> AudioBridgeHandler.instance.getAllMultiLanguage(activity, data, callBackFunction)

                //播放器控制
                NativeAction.MEDIA_PLAYER_CONTROL.eventName -> AudioBridgeHandler.instance.mediaPlayerControl(activity, data, callBackFunction)

                else -> {
                    // A well-formed request with an unknown action, such as {"action":"x"}, gets
                    // this reply carrying the original data.
                    callBackFunction?.onCallBack(cmdActionNotExist(activity, data))
                    if (DebugFlags.DEBUG) {
                        //日志
                        Timber.tag("GetNativeDataCmd").d(cmdActionNotExist(activity, data))
                    }
                }
            }
        } catch (e:Exception) {
            // This catch takes any Exception, so an exception thrown synchronously by a dispatched
            // handler is also answered as invalid format.
            callBackFunction?.onCallBack(getInvalidFormatCmd(activity, data))
            if (DebugFlags.DEBUG) {
                //日志
                Timber.tag("GetNativeDataCmd").d(getInvalidFormatCmd(activity, data))
            }
        }
    }
}
