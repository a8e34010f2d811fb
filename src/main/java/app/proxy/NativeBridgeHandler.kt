/*
 * Carries out native commands sent over the JS bridge as JSON strings. Each public method parses
 * the payload with Gson into a CmdResponse of its own type, then does one of several things:
 * starts an activity, shows a dialog, posts an EventBus message, or drives the audio recorder,
 * screen helpers or BLE manager. Where a CallBackFunction is passed, rejected payloads are
 * reported through it. startNativePage and showAppDialog dispatch on pageCode, and both use
 * showUnBindDialog for a disconnected device. The simultaneous-interpretation flow loops between
 * startSimultaneousInterpretation and showSimultaneousDialog, and clearDialogOnDestroy drops the
 * shared dialog reference when its activity is destroyed.
 */
package app.proxy

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.api.ApiClient
import app.asr.AsrAudioRecorder
import app.dialog.SiDialog
import app.dialog.WarnDialog
import app.login.LoginDialogHelper
import app.util4.MmkvUtil
import org.greenrobot.eventbus.EventBus
import com.melvitix.jsbridge.sdk.CallBackFunction
import com.melvitix.jsbridge.sdk.command.CmdResponse
import com.melvitix.jsbridge.sdk.command.CmdResult
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.command.entity.CommonEventValueBean
import com.meltelor.danaai.command.entity.ProxyAudioRecordBean
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.entity.NativePage
import com.meltelor.danaai.entity.ScreenStateEntity
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.module.bluetooth.BluetoothAuthCodeActivity
import com.meltelor.danaai.module.bluetooth.BluetoothSearchBindActivity
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingActivity
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingClearOrDrainActivity
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingCommonActivity
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingFindActivity
import com.meltelor.danaai.module.language.LanguageActivity
import com.meltelor.danaai.module.simultaneous.SimultaneousTranslationActivity
import com.meltelor.danaai.module.skin.SwitchSkinActivity
import com.meltelor.danaai.util.KeepScreenUtils
import com.meltelor.opus.xiaozhi.VoiceCallRoleActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alritro.repository.mvp.base.BaseActivity
import com.alritro.repository.util.ActivityUtils
import com.alritro.repository.util.JsonUtils
import errorlog.LoggingExceptionHandler
import event.EventMessage
import kotlinx.coroutines.launch
import network.ResponseCallback
import org.json.JSONObject
import permission.PermissionCallback

/**
 * 跳转本地页面指令
 */
class NativeBridgeHandler : BaseCmdHandler() {
    /**
     * Holds the shared handler and the dialog references. Because these are companion fields they
     * outlive any single activity, which is why the simultaneous dialog reference has to be
     * cleared by a lifecycle observer.
     */
    companion object {
        /** 获取单例实例 */
        val instance = NativeBridgeHandler()

        //同传弹框
        private var simultaneousDialog: SiDialog? = null

        /**
         * Tracks the login dialog opened by showAppDialog, so that a newer request can dismiss the
         * previous one.
         */
        private var loginDialog: WarnDialog? = null

    }

    /**
     * Captures the dialog stored at call time. When the activity is destroyed, the shared field is
     * cleared only if it still holds that same instance, so a dialog created later by another
     * activity is left alone. It must be called after simultaneousDialog is assigned, or it would
     * capture the previous value.
     */
    private fun clearDialogOnDestroy(activity: BaseActivity) {
        val dialog = simultaneousDialog
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (simultaneousDialog === dialog) simultaneousDialog = null
            }
        })
    }

    /**
     * 显示同传弹框
     */
    fun showSimultaneousDialog(activity: BaseActivity) {
        // If a dialog is already showing, the call does nothing, so repeated calls here never
        // stack dialogs. Otherwise a new SiDialog replaces the field and a destroy observer is
        // registered for it.
        activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            if (simultaneousDialog?.isShowing == true) {
                return@launch
            }
            simultaneousDialog =
                SiDialog(activity)
            simultaneousDialog?.show()
            clearDialogOnDestroy(activity)
        }
    }


    fun asrRecordControl(
        activity: BaseActivity, data: String, callBack: CallBackFunction?
    ) {


        // A parse exception is swallowed, so malformed JSON ends in the same invalid-format reply
        // as a null result.
        val type = object : TypeToken<CmdResponse<ProxyAudioRecordBean, Any?>>() {}.type
        var response: CmdResponse<ProxyAudioRecordBean, Any?>? = null
        try {
            response = Gson().fromJson(
                data, type
            ) as CmdResponse<ProxyAudioRecordBean, Any?>?
        } catch (ignore: Exception) {
        }
        response?.let { _ ->
            activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                // cmd is compared ignoring case, so "SET" and "set" both match. Any other cmd
                // falls through with no reply, and a set or stop that succeeds also sends nothing
                // back.
                when {
                    response.data.cmd.equals("set", true) -> {
                        // Both the session id and the ASR params must be non-empty before
                        // changeParams is reached; the !! below relies on this check.
                        if (response.data.sessionId.isNullOrEmpty() || response.data.asrParams.isNullOrEmpty()) {
                            callBack?.onCallBack(getInvalidArgumentCmd(activity, data))
                            return@launch
                        }

                        // A false result from the recorder is reported as an invalid argument, the
                        // same as a missing field.
                        if (!AsrAudioRecorder.changeParams(
                                response.data.sessionId!!, response.data.asrParams!!
                            )
                        ) {
                            callBack?.onCallBack(getInvalidArgumentCmd(activity, data))
                        }

                    }

                    response.data.cmd.equals("stop", true) -> {
                        // stop needs only the session id; asrParams is not read on this path.
                        if (response.data.sessionId.isNullOrEmpty()) {
                            callBack?.onCallBack(getInvalidArgumentCmd(activity, data))
                            return@launch
                        }
                        if (!AsrAudioRecorder
                                .stopSession(response.data.sessionId!!)
                        ) {
                            callBack?.onCallBack(getInvalidArgumentCmd(activity, data))
                        }

                    }

                }
            } ?: callBack?.onCallBack(getInvalidFormatCmd(activity, data))
            // Returning here keeps the final invalid-format reply for the case where parsing
            // produced null.
            return
        }
        callBack?.onCallBack(getInvalidFormatCmd(activity, data))
    }

    fun keepScreenState(activity: BaseActivity, data: String) {

        // There is no callback and parse failures are swallowed, so a malformed payload changes
        // nothing and reports nothing.
        val type = object : TypeToken<CmdResponse<ScreenStateEntity, Any?>>() {}.type
        var response: CmdResponse<ScreenStateEntity, Any?>? = null
        try {
            response = Gson().fromJson(
                data, type
            ) as CmdResponse<ScreenStateEntity, Any?>?
        } catch (ignore: Exception) {
        }
        response?.let { _ ->
            activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                // keepScreenOn drives screen lighting and keepScreenWake drives the wake lock.
                // Both are applied inside the activity's lifecycle scope.
                KeepScreenUtils.setScreenLighting(activity, response.data.keepScreenOn)
                KeepScreenUtils.setScreenWakeLock(activity, response.data.keepScreenWake)
            }
        }

    }

    fun logout(activity: Activity) {
        // The server logout is fired with empty callbacks, so its outcome is ignored and the
        // navigation below does not wait for it.
        ApiClient.getInstance().logout(object : ResponseCallback {
            override fun onSuccess(taskId: Int, result: String) {
            }

            override fun onFailed(taskId: Int, errorCode: Int, errorMsg: String) {
            }
        })
        // The login screen is started with FLAG_ACTIVITY_CLEAR_TOP before finishAllActivities
        // runs, so the new screen is requested before the existing stack is closed.
        LoginDialogHelper.startAccountLogin(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP)
        ActivityUtils.finishAllActivities(true)

    }

    fun openExternalBrowser(activity: Activity, data: String) {

        val type = object : TypeToken<CmdResponse<CommonEventValueBean, Any?>>() {}.type
        // This parse has no try/catch, so malformed JSON throws to the caller instead of being
        // answered through a callback.
        val response = Gson().fromJson(
            data, type
        ) as CmdResponse<CommonEventValueBean, Any?>

        var url = response.data.url
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://$url"
        }
        // ACTION_VIEW hands the URL to whichever installed app handles that scheme.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity.startActivity(intent)

    }

    fun reconnectDevice(
        activity: BaseActivity, data: String, callBackFunction: CallBackFunction?
    ) {
        // Only the most recently known device is used; when there is none, nothing happens.
        val latestDevice = BLEGlobalManager.latestDevice
        latestDevice?.let {
            BLEGlobalManager.showOperationConnect(activity, it)
        }
    }

    fun showAppDialog(activity: BaseActivity, data: String, callBackFunction: CallBackFunction?) {
        // pageData is typed Any? because its shape depends on pageCode. A payload that fails to
        // parse gets no reply at all, whereas an unknown pageCode gets an invalid-argument reply.
        val type = object : TypeToken<CmdResponse<NativePage<Any?>, Any?>>() {}.type
        var response: CmdResponse<NativePage<Any?>, Any?>? = null
        try {
            response = Gson().fromJson(
                data, type
            ) as CmdResponse<NativePage<Any?>, Any?>?
        } catch (ignore: Exception) {
        }
        response?.let { _ ->
            when (response.data.pageCode) {
                "login" -> {
                    // String templating turns pageData into text, so a null pageData becomes
                    // "null". Only the exact text "only_login" passes false as the second
                    // argument; every other value passes true.
                    val pageDataJson = "${response.data.pageData}"
                    // Any earlier login dialog is dismissed first, so only the newest one is
                    // tracked in the field.
                    loginDialog?.dismiss()
                    loginDialog = LoginDialogHelper.showLoginDialog(
                        activity,
                        "only_login" != pageDataJson,
                        {
                            // The first callback answers the page with success(false) and the
                            // second with success(true). The last one clears loginDialog, so a
                            // closed dialog is not dismissed again by the next request.
                            callBackFunction?.onCallBack(Gson().toJson(CmdResult.success(false)))
                        },
                        { callBackFunction?.onCallBack(Gson().toJson(CmdResult.success(true))) },
                        true,
                        {
                            loginDialog = null
                        },
                    )
                }

                "deviceNotConnected" -> {
                    showUnBindDialog(activity)
                }

                "switchDevice" -> {
                    BLEGlobalManager.showSwitchAllDevice(activity)
                }

                "mini_assistant" -> {
                    // Posts EventMessage 1014 to EventBus subscribers; no reply goes back to the
                    // page.
                    EventBus.getDefault().post(EventMessage(1014))
                }

                else -> {
                    // Unknown page codes are answered with an invalid-argument result.
                    callBackFunction?.onCallBack(getInvalidArgumentCmd(activity, data))
                }
            }

        }
    }

    /**
     * Used for the deviceNotConnected code by both dispatchers. The right-hand button opens the
     * Bluetooth search-and-bind screen, and no reference to the dialog is kept.
     */
    fun showUnBindDialog(activity: Activity) {
        val title = activity.getString(R.string.device_unconnected_warn_tip)
        val confirmTxt = activity.getString(R.string.blue_device_alert_search_devices)
        WarnDialog(
            activity,
            title,
            iconRes = R.drawable.dialog_icon_warning,
            rightText = confirmTxt,
            onRightClick = {
                activity.startActivity(
                    Intent(
                        activity, BluetoothSearchBindActivity::class.java
                    )
                )
            }).show()
    }

    /**
     * Dispatches on pageCode to open native screens. As in showAppDialog, a payload that fails to
     * parse is dropped without a reply, and an unknown code is answered with an invalid-argument
     * result.
     */
    @SuppressLint("MissingPermission")
    fun startNativePage(
        activity: BaseActivity, data: String, callBackFunction: CallBackFunction?
    ) {
        val type = object : TypeToken<CmdResponse<NativePage<Any?>, Any?>>() {}.type
        var response: CmdResponse<NativePage<Any?>, Any?>? = null
        try {
            response = Gson().fromJson(
                data, type
            ) as CmdResponse<NativePage<Any?>, Any?>?
        } catch (ignore: Exception) {
        }

        response?.let { _ ->
            when (response.data.pageCode) {
                "scanBingDevice" -> {
                    activity.startActivity(
                        Intent(
                            activity, BluetoothAuthCodeActivity::class.java
                        ).putExtras(bundleOf())
                    )
                }

                "deviceNotConnected" -> {
                    showUnBindDialog(activity)
                }

                "searchDevice" -> {
                    // The first pass read pageData as Any?, so the same string is parsed again
                    // with BlueDeviceInfo as the page data type to get a typed object.
                    val deviceInfoType =
                        object : TypeToken<CmdResponse<NativePage<BlueDeviceInfo>, Any?>>() {}.type
                    var deviceInfoResponse: CmdResponse<NativePage<BlueDeviceInfo>, Any?>? = null
                    try {
                        deviceInfoResponse = Gson().fromJson(
                            data, deviceInfoType
                        ) as CmdResponse<NativePage<BlueDeviceInfo>, Any?>?
                    } catch (ignore: Exception) {
                    }
                    val blueDeviceInfo = deviceInfoResponse?.data?.pageData
                    // Without device info nothing starts and no reply is sent. Otherwise the
                    // object is serialized back to JSON and passed under the "obj" extra.
                    blueDeviceInfo?.let {
                        activity.startActivity(
                            Intent(
                                activity, BluetoothSearchBindActivity::class.java
                            ).putExtras(bundleOf("obj" to Gson().toJson(blueDeviceInfo)))
                        )
                    }
                }

                "headphone_setting" -> {
                    // The sub-page is chosen from pageData as text, and a null or unmatched value
                    // falls to the general headphone settings screen. The key and EQ pages share
                    // one activity, as do drainage and clear; each pair is told apart only by its
                    // fixed "from" value.
                    when ("${response.data.pageData}") {
                        "headphone_drainage" -> {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    HeadphoneSettingClearOrDrainActivity::class.java,
                                ).putExtras(
                                    bundleOf(
                                        "from" to 200106,
                                    )
                                )
                            )
                        }

                        "headphone_key" -> {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    HeadphoneSettingCommonActivity::class.java,
                                ).putExtras(
                                    bundleOf(
                                        "from" to 200103,
                                    )
                                )
                            )
                        }

                        "headphone_eq" -> {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    HeadphoneSettingCommonActivity::class.java,
                                ).putExtras(
                                    bundleOf(
                                        "from" to 200102,
                                    )
                                )
                            )
                        }

                        "headphone_clear" -> {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    HeadphoneSettingClearOrDrainActivity::class.java,
                                ).putExtras(
                                    bundleOf(
                                        "from" to 200105,
                                    )
                                )
                            )
                        }

                        "headphone_find" -> {
                            // The find page takes no "from" value, since it has its own activity.
                            activity.startActivity(
                                Intent(
                                    activity,
                                    HeadphoneSettingFindActivity::class.java,
                                ).putExtras(
                                    bundleOf()
                                )
                            )
                        }

                        else -> {
                            activity.startActivity(
                                Intent(
                                    activity, HeadphoneSettingActivity::class.java
                                ).putExtras(bundleOf())
                            )
                        }
                    }


                }

                "style_setting" -> {
                    activity.startActivity(
                        Intent(
                            activity, SwitchSkinActivity::class.java
                        ).putExtras(bundleOf())
                    )
                }

                "language_setting" -> {
                    activity.startActivity(
                        Intent(
                            activity, LanguageActivity::class.java
                        ).putExtras(bundleOf())
                    )
                }

                "simultaneousInterpretation" -> {
                    // Visitors are shown the login dialog first, and the lambda passed to it
                    // starts the flow. The return stops the flow from also starting immediately.
                    if (GApp.getIns().user?.isVisitor() == true) {
                        LoginDialogHelper.showLoginDialog(
                            activity, true,
                            {
                                startSimultaneousInterpretation(activity)
                            })
                        return
                    }
                    startSimultaneousInterpretation(activity)
                }

                "xzModeChat" -> {
                    // The shared isClickXzPage flag is set before the permission request, so a
                    // second command arriving while it is set returns here without asking again.
                    if (GApp.getIns().isClickXzPage) {
                        return
                    }
                    GApp.getIns().isClickXzPage = true
                    activity.doPermissionRequest(Manifest.permission.RECORD_AUDIO,
                        object : PermissionCallback {

                            override fun onRequestPermissionSuccess() {
                                var name = ""
                                var persona = ""
                                var prologue = ""
                                var zhSpeaker = ""
                                var enSpeaker = ""
                                var avatarUrl = ""
                                var id = ""
                                // optString gives "" for a missing key, so only the absent fields
                                // are sent as empty strings while the others keep their values.
                                try {
                                    // pageData is converted back to JSON text so JSONObject can
                                    // read it. If that fails, every field stays empty and the
                                    // screen still opens.
                                    val jsonObject =
                                        JSONObject(JsonUtils.toString(response.data.pageData))
                                    name = jsonObject.optString("name")
                                    persona = jsonObject.optString("persona")
                                    prologue = jsonObject.optString("prologue")
                                    zhSpeaker = jsonObject.optString("zhSpeaker")
                                    enSpeaker = jsonObject.optString("enSpeaker")
                                    avatarUrl = jsonObject.optString("avatarUrl")
                                    id = jsonObject.optString("id")
                                } catch (ignore: Exception) {
                                }
                                val intent =
                                    Intent(activity, VoiceCallRoleActivity::class.java)
                                intent.putExtra("name", name)
                                intent.putExtra("persona", persona)
                                intent.putExtra("prologue", prologue)
                                intent.putExtra("zhSpeaker", zhSpeaker)
                                intent.putExtra("enSpeaker", enSpeaker)
                                intent.putExtra("avatarUrl", avatarUrl)
                                // The payload's "id" key is passed on under the "roleId" extra.
                                intent.putExtra("roleId", id)

                                activity.startActivity(intent)
                            }
                        })
                }

                "assistant" -> {
                    // Posts EventMessage 1015 to EventBus subscribers without replying to the
                    // page.
                    EventBus.getDefault().post(EventMessage(1015))
                }

                else -> {
                    // Any page code not matched above is answered with an invalid-argument result.
                    callBackFunction?.onCallBack(getInvalidArgumentCmd(activity, data))
                }
            }


        }


    }

    @SuppressLint("MissingPermission")
    fun startSimultaneousInterpretation(activity: BaseActivity) {
        // Any dialog from an earlier round is dismissed and the field cleared before deciding what
        // to show.
        simultaneousDialog?.dismiss()
        simultaneousDialog = null
        //用户是否第一次进入(不是第一次直接进)
        val enterFirst =
            MmkvUtil.get<Boolean>("enter_si_first", true)
        // The enter_si_first flag reads as true when the key was never stored, so that case takes
        // the dialog branch.
        if (enterFirst) {
            simultaneousDialog =
                SiDialog(activity).apply {
                    // Dismissing this dialog calls the method again, which re-reads the flag.
                    // While the flag still reads true the dialog comes back; once it reads false,
                    // the headset check runs.
                    setOnDismissListener { startSimultaneousInterpretation(activity) }
                }
            simultaneousDialog?.show()
            clearDialogOnDestroy(activity)
        } else {
            activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                // A headset state of 1 opens the translation screen directly. Any other value
                // routes to showSimultaneousDialog, which will not stack on a dialog that is
                // already showing.
                val res = BLEGlobalManager
                    .getDeviceStateInfo("headsetState") == 1

                if (res) {
                    activity.startActivity(
                        Intent(
                            activity,
                            SimultaneousTranslationActivity::class.java
                        ).putExtras(bundleOf())
                    )
                } else {
                    showSimultaneousDialog(activity)
                }
            }

        }
    }
}
