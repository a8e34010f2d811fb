/*
 * Turns JSON commands from the JS bridge into native actions and sends the outcome back through
 * CallBackFunction as a Gson-serialized CmdResult. It covers audio playback and stopping, file
 * selection, audio routing, languages, headphone features, bar heights and user data. Most methods
 * parse data with a private TypeToken subclass into a CmdResponse, branch on fields of its
 * payload, and answer with success. They answer with getInvalidFormatCmd when no payload comes
 * back, or with getInvalidArgumentCmd when a value is not handled. Work that needs the activity,
 * such as playback, stopping, file selection and language listing, is launched in
 * activity.lifecycleScope with a LoggingExceptionHandler. Playback answers more than once: an
 * immediate result, then one from a DownloadListener.
 */
package app.proxy

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import app.bluetooth.bridge.BleBridge
import app.audio.AudioVolumeHelper
import app.language.LanguageCacheManager
import app.asr.AudioPlayer
import app.ui.listener.DownloadListener
import app.util3.JsonUtils
import app.util4.MmkvUtil
import com.melvitix.jsbridge.sdk.BridgeSdk
import com.melvitix.jsbridge.sdk.CallBackFunction
import com.melvitix.jsbridge.sdk.command.CmdResponse
import com.melvitix.jsbridge.sdk.command.CmdResult
import com.meltelor.danaai.Bridge2Activity
import com.meltelor.danaai.GApp
import com.meltelor.danaai.MainActivity
import com.meltelor.danaai.command.entity.AudioEntity
import com.meltelor.danaai.command.entity.AudioPlayMode
import com.meltelor.danaai.command.entity.BarHeightEntity
import com.meltelor.danaai.command.entity.MediaEntity
import com.meltelor.danaai.entity.AudioOutputDevice
import com.meltelor.danaai.entity.BluetoothFunction
import com.meltelor.danaai.entity.DefaultHandleOperandEntity
import com.meltelor.danaai.entity.LatestLanguageEntity
import com.meltelor.danaai.entity.NativePage
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.request.local.db.User
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import com.google.gson.Gson
import com.alritro.repository.mvp.base.BaseActivity
import com.alritro.repository.util.DensityUtil
import com.alritro.repository.util.ScreenUtils
import com.alritro.repository.util.StringUtils
import errorlog.LoggingExceptionHandler
import permission.BluetoothPermissionHelper
import com.google.gson.reflect.TypeToken
import headphone.HeadphoneControl
import kotlinx.coroutines.launch

/**
 * Being an object, it has one shared instance with no per-call state, so each method gets
 * everything it needs from its activity, data and callback arguments.
 */
object AudioBridgeHandler : BaseCmdHandler() {

    /** Callers reach the handler as AudioBridgeHandler.instance. */
    val instance: AudioBridgeHandler get() = this

    // <editor-fold desc="解析对象">
    private class AudioCommandType : TypeToken<CmdResponse<AudioEntity, Any>>()

    /**
     * Each TypeToken subclass keeps the full generic CmdResponse type at runtime, so Gson can
     * build the nested payload instead of erasing it to a map. This one reads the payload as a
     * list of MIME type strings for file selection.
     */
    private class StringListType : TypeToken<CmdResponse<List<String>, Any>>()

    /**
     * NativePageType and NativePageType2 describe the same payload type; showAppDialogForResult
     * uses the first and startNativePageForResult the second.
     */
    private class NativePageType : TypeToken<CmdResponse<NativePage<Any>, Any>>()

    private class MediaCommandType : TypeToken<CmdResponse<MediaEntity, Any>>()

    private class AudioOutputDeviceType :
        TypeToken<CmdResponse<AudioOutputDevice, Any>>()

    private class LatestLanguageType :
        TypeToken<CmdResponse<DefaultHandleOperandEntity<LatestLanguageEntity>, Any>>()

    private class BluetoothFunctionType :
        TypeToken<CmdResponse<BluetoothFunction, Any>>()

    private class NativePageType2 : TypeToken<CmdResponse<NativePage<Any>, Any>>()
    // </editor-fold>

    /**
     * 播放/停止音频
     * @param activity 当前页面
     * @param data 参数
     * @param callBackFunction JS接收值回调
     */
    fun mediaPlayerControl(
        activity: BaseActivity,
        data: String,
        callBackFunction: CallBackFunction?
    ) {
        /**
         * A null response or a null data field leads to the getInvalidFormatCmd answer at the end
         * of the let chain.
         */
        val response = JsonUtils.fromJson<CmdResponse<MediaEntity, Any>>(
            data,
            MediaCommandType().type
        )
        /**
         * The channel is resolved once, before the branch, because both the PLAY paths and the
         * stop path need it.
         */
        response?.data?.let { entity ->
            //判断当前操作类型左、右、两个都操作
            val playMode = resolvePlayMode(entity)
            // The cmd check ignores case, so "play" and "Play" both start playback; any other
            // value, not only "STOP", stops playback on the resolved channel.
            when {
                entity.cmd.equals("PLAY", true) -> {
                    when {
                        // Base64 audio wins over a file path when both are present; only when
                        // audio is null or empty is path tried.
                        !entity.audio.isNullOrEmpty() -> {
                            // START goes back right away, before playback is launched, so the JS
                            // side gets a second answer later from the listener, with FINISH or a
                            // failure.
                            callBackFunction?.onCallBack(
                                Gson().toJson(CmdResult.success(mapOf("state" to "START"))),
                                false
                            )
                            // A fresh listener per call keeps the callback for this request, so
                            // each playback reports to the JS call that started it.
                            val audioPlayListener = AudioPlayListener(callBackFunction)
                            activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                                AudioPlayer.playAudioForBase64(
                                    activity,
                                    entity.audio,
                                    playMode,
                                    entity.speakerMode,
                                    audioPlayListener,
                                    entity.featureName
                                )
                            }
                        }

                        // Same START-then-listener sequence as the Base64 branch, but playback
                        // reads from a path, and featureName is not passed.
                        !entity.path.isNullOrEmpty() -> {
                            callBackFunction?.onCallBack(
                                Gson().toJson(CmdResult.success(mapOf("state" to "START"))),
                                false
                            )
                            val audioPlayListener = AudioPlayListener(callBackFunction)
                            activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                                AudioPlayer.playAudio(
                                    activity,
                                    entity.path,
                                    playMode,
                                    entity.speakerMode,
                                    audioPlayListener,
                                )
                            }
                        }

                        else -> {
                            // Reached for PLAY with neither audio nor path, so the command is well
                            // formed but has nothing to play.
                            callBackFunction?.onCallBack(getInvalidArgumentCmd(activity, data))
                        }

                    }
                }

                else -> {
                    // Stop runs in the lifecycle scope, and success is sent only after
                    // AudioPlayer.stop returns inside the coroutine.
                    activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                        //停止语音播报
                        AudioPlayer.stop(playMode)
                        callBackFunction?.onCallBack(Gson().toJson(CmdResult.success("")))
                    }
                }
            }
        } ?: callBackFunction?.onCallBack(getInvalidFormatCmd(activity, data))
    }


    /**
     * 选择文件
     *
     * @param activity 当前页面
     * @param data 参数
     * @param callBackFunction JS接收值回调
     */
    fun openFileSelection(
        activity: BaseActivity,
        data: String,
        callBackFunction: CallBackFunction?
    ) {
        try {
            val response =
                JsonUtils.fromJson<CmdResponse<List<String>, Any>>(
                    data,
                    StringListType().type
                )
            // A parse exception is caught below and answered with getInvalidFormatCmd; a null
            // response sends no answer.
            response?.let {
                //设置上传标记
                BridgeSdk.getInstance().setUploadFlag(true)
                val mimeTypes = it.data?.takeIf { types -> types.isNotEmpty() }?.toTypedArray() ?: arrayOf("*/*")
                activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                    // Only MainActivity and Bridge2Activity open a picker; for any other
                    // BaseActivity the when matches nothing and no callback is sent.
                    when (activity) {
                        is MainActivity -> {
                            activity.openFileSelection(
                                callBackFunction,
                                mimeTypes
                            )
                        }

                        is Bridge2Activity -> {
                            activity.openFileSelection(
                                callBackFunction,
                                mimeTypes
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            callBackFunction?.onCallBack(getInvalidFormatCmd(activity, data))
        }
    }

    /**
     * Base64音频播放
     */
    fun playBase64Audio(activity: BaseActivity, data: String?, callBackFunction: CallBackFunction?) {
        // A null data string is parsed as an empty string; if parsing still yields null, the
        // method returns without calling back.
        val response = JsonUtils.fromJson<CmdResponse<AudioEntity, Any>>(data ?: "", AudioCommandType().type)
            ?: return
        // A parsed response with no data answers with getInvalidFormatCmd, and run lets the return
        // happen after the callback.
        val audioEntity: AudioEntity = response.data
            ?: return run { callBackFunction?.onCallBack(getInvalidFormatCmd(activity, data ?: "")) }
        // Same channel mapping as resolvePlayMode, but read from AudioEntity: "left" gives LEFT,
        // "Right" gives RIGHT, anything else gives BOTH.
        val playMode = when {
            audioEntity.voiceMode.equals("LEFT", ignoreCase = true) -> {
                AudioPlayMode.LEFT
            }

            audioEntity.voiceMode.equals("RIGHT", ignoreCase = true) -> {
                AudioPlayMode.RIGHT
            }

            else -> {
                AudioPlayMode.BOTH
            }
        }
        when {
            // A missing or empty action counts as play, so a payload with only base64 plays at
            // once.
            audioEntity.action.isNullOrEmpty() || (audioEntity.action.equals("play", true)) -> {
                // A null base64 sends nothing; an empty string answers with status "error" wrapped
                // in a success result.
                audioEntity.base64?.let {
                    //直接播放base64
                    if (it.isNotEmpty()) {
                        activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                            AudioPlayer.playAudioForBase64(
                                activity,
                                it,
                                playMode,
                                listener = Base64PlayListener(callBackFunction)
                            )
                        }
                    } else {
                        callBackFunction?.onCallBack(Gson().toJson(CmdResult.success(mapOf("status" to "error"))))
                    }
                }
            }

            // Actions other than play or stop fall through this when and get no answer.
            audioEntity.action.equals("stop", true) -> {
                activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                    AudioPlayer.stop(playMode)
                    callBackFunction?.onCallBack(Gson().toJson(CmdResult.success(mapOf("status" to "end"))))
                }
            }
        }
    }

    /**
     * Reports on the channel used by playBase64Audio: both outcomes are success results, told
     * apart only by status "end" or "error", and errorCode and errorMessage are not passed on.
     */
    class Base64PlayListener(private val callBackFunction: CallBackFunction?) : DownloadListener {
        override fun onCompleted(fileName: String) {
            //音频播放完成
            callBackFunction?.onCallBack(
                Gson().toJson(
                    CmdResult.success(mapOf("status" to "end"))
                )
            )
        }

        override fun onError(errorCode: Int, errorMessage: String?) {
            callBackFunction?.onCallBack(
                Gson().toJson(
                    CmdResult.success(mapOf("status" to "error"))
                )
            )
        }
    }

    /**
     * Used by mediaPlayerControl: completion sends state FINISH with the file name given by the
     * player, and an error sends a fail result whose message is errorMessage or "ERROR".
     */
    class AudioPlayListener(private val callBackFunction: CallBackFunction?) : DownloadListener {

        override fun onCompleted(fileName: String) {
            //音频播放完成
            callBackFunction?.onCallBack(
                Gson().toJson(
                    CmdResult.success(mapOf("state" to "FINISH", "filePath" to fileName))
                )
            )
        }

        override fun onError(errorCode: Int, errorMessage: String?) {
            callBackFunction?.onCallBack(
                Gson().toJson(
                    CmdResult.fail(
                        errorMessage ?: "ERROR"
                    )
                )
            )
        }

    }

    @SuppressLint("MissingPermission")
    fun bluetoothFunctionControl(
        activity: BaseActivity,
        data: String,
        callBackFunction: CallBackFunction?
    ) {
        // The Bluetooth permission pre-request dialog runs before any action; when it is not
        // granted, nothing happens and no callback is sent.
        val response = JsonUtils.fromJson<CmdResponse<BluetoothFunction, Any>>(
            data,
            BluetoothFunctionType().type
        )
        if (response != null) {
            BluetoothPermissionHelper.showPreRequestDialog(activity) { granted ->
                if (granted) {
                    // EQ sends the value to the device as a single byte via toByte, so 3 becomes
                    // byte 3, while values above 127 wrap to negative bytes.
                    when (response.data.action) {
                        "EQ" -> BLEGlobalManager.sendEventToBle(BLEEvent.SET_EQ_MODE, byteArrayOf(response.data.value.toByte()))
                        "ANC" -> when (response.data.value) {
                            0 -> HeadphoneControl.closeANC()
                            1 -> HeadphoneControl.openANC()
                            2 -> HeadphoneControl.openANCTransparent()
                        }
                        //其余功能暂不处理
                        "DRAINAGE", "FIND", "CLEAR" -> {}
                    }
                }
            }
        } else {
            // Only a failed parse gets an answer from this method; the handled actions send no
            // callback here.
            callBackFunction?.onCallBack(getInvalidFormatCmd(activity, data))
        }
    }

    /**
     * 获取所有已绑定设备
     */
    fun getAllBindDevice(
        activity: BaseActivity,
        data: String?,
        callBack: CallBackFunction?
    ){
        // A new BleBridge is made per call, and this method only forwards; the same pattern holds
        // for the other device queries below.
        BleBridge().getAllBindDevice(activity, data, callBack)
    }

    fun getAllMultiLanguage(
        activity: BaseActivity,
        data: String,
        callBackFunction: CallBackFunction?
    ){
        activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // Runs inside the coroutine, so the callback comes after the language list has been
            // read.
            val allLanguage = LanguageCacheManager.getAllLanguage()
            callBackFunction?.onCallBack(Gson().toJson(CmdResult.success(allLanguage)))
        }
    }

    /**
     * 暂不支持原生弹窗，统一返回参数无效
     */
    fun showAppDialogForResult(
        activity: BaseActivity,
        data: String,
        callBackFunction: CallBackFunction?
    ) {
        // The parsed page code is read but not used; any parsed command is answered with
        // getInvalidArgumentCmd, and a null parse gets no answer.
        val response = JsonUtils.fromJson<CmdResponse<NativePage<Any>, Any>>(
            data,
            NativePageType().type
        )
        if (response != null) {
            response.data.pageCode
            callBackFunction?.onCallBack(getInvalidArgumentCmd(activity, data))
        }
    }

    fun startNativePageForResult(
        activity: BaseActivity,
        data: String,
        callBackFunction: CallBackFunction?
    ) {
        val response = JsonUtils.fromJson<CmdResponse<NativePage<Any>, Any>>(
            data,
            NativePageType2().type
        )
        if (response != null) {
            response.data.pageCode
            callBackFunction?.onCallBack(getInvalidArgumentCmd(activity, data))
        }
    }

    /**
     * 获取手机顶部栏高度
     * */
    fun getBarHeight(callBack: CallBackFunction?) {
        val barHeight = BarHeightEntity()
        // The status bar height comes in pixels and is converted to dp, which is the unit the JS
        // side receives.
        val statusHeight = DensityUtil.px2dp(
            ScreenUtils.getStatusBarHeight()
        )
        barHeight.statusHeight = statusHeight
        // When the key map reports a HOME key, the navigation bar height is sent as 0.
        if (KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME)) {
            barHeight.navHeight = 0
        } else {
            // Only devices without a HOME key in the key map report a measured navigation bar
            // height, again converted to dp.
            val navHeight = DensityUtil.px2dp(
                ScreenUtils.getNavBarHeight()
            )
            barHeight.navHeight = navHeight
        }
        callBack?.onCallBack(Gson().toJson(CmdResult.success(barHeight)))
    }

    fun getAudioOutputDevice(
        activity: BaseActivity,
        callBackFunction: CallBackFunction?
    ) {
        // The list is serialized as it is, so JS receives the same entries and ids that
        // setAudioOutputDevice later matches against.
        val availableCommunicationDevices =
            AudioVolumeHelper.getAvailableCommunicationDevices(activity)
        callBackFunction?.onCallBack(Gson().toJson(CmdResult.success(availableCommunicationDevices)))
    }

    @SuppressLint("MissingPermission")
    fun getAppInfoWithBleConfig(
        activity: BaseActivity,
        callBackFunction: CallBackFunction?
    ){
        BleBridge().getAppInfoWithBleConfig(activity, callBackFunction)
    }

    fun getLastConnectDevice(
        activity: BaseActivity,
        data: String?,
        callBack: CallBackFunction?
    ){
        BleBridge().getLastConnectDevice(activity, data, callBack)
    }

    @SuppressLint("MissingPermission")
    fun queryOrSetDeviceFeature(
        activity: BaseActivity,
        data: String,
        callBackFunction: CallBackFunction?
    ) {
        BleBridge().queryOrSetDeviceFeature(activity, data, callBackFunction)
    }

    @SuppressLint("MissingPermission")
    fun reconnectDevice(
        activity: BaseActivity,
        data: String,
        callBackFunction: CallBackFunction?
    ) {
        BleBridge().reconnectDevice(activity, data, callBackFunction)
    }

    //切换语言
    fun handleLatestLanguage(
            activity: BaseActivity,
            data: String,
            callBackFunction: CallBackFunction?
    ) {
        // A null response or payload sends no answer at all.
        val response = JsonUtils.fromJson<CmdResponse<DefaultHandleOperandEntity<LatestLanguageEntity>, Any>>(
            data,
            LatestLanguageType().type
        )
        response?.data?.let { languageType ->
            when {
                languageType.cmd.equals("GET", true) -> {
                    val bean = LanguageCacheManager.getLanguageUseCache()
                    callBackFunction?.onCallBack(Gson().toJson(CmdResult.success(bean)))
                }

                languageType.cmd.equals("SET", true) -> {
                    // SET needs info: a null info answers with getInvalidFormatCmd, while an
                    // operand other than SOURCE or TARGET changes nothing.
                    languageType.info?.let { it ->
                        if (languageType.operand.equals("SOURCE", true)) {
                            LanguageCacheManager.setLatestSourceLanguage(it)
                        } else if (languageType.operand.equals("TARGET", true)) {
                            LanguageCacheManager.setLatestTargetLanguage(it)
                        }
                        // After a set, the whole cached state is read back and returned, so JS
                        // sees both source and target languages, not just the one it changed.
                        val bean = LanguageCacheManager.getLanguageUseCache()
                        callBackFunction?.onCallBack(Gson().toJson(CmdResult.success(bean)))
                    } ?: callBackFunction?.onCallBack(getInvalidFormatCmd(activity, data))
                }

                else -> {
                    // Any cmd other than GET or SET, case ignored, is answered with
                    // getInvalidArgumentCmd.
                    callBackFunction?.onCallBack(getInvalidArgumentCmd(activity, data))
                }
            }
        }
    }

    fun getToken(callBack: CallBackFunction?){
        // The stored token is wrapped as {"value": token} inside the success result.
        val params = mapOf("value" to (MmkvUtil.get("getToken", "", "bridge_file_key")))
        callBack?.onCallBack(Gson().toJson(CmdResult.success(params)))
    }

    //获取当前登录用户信息
    fun getUserInfo(callBack: CallBackFunction?) {
        // Fields of User.default are overwritten from the logged-in user; with no current user,
        // User.default is sent unchanged.
        val user = User.default
        val currentUser = GApp.getIns().currentUser
        if (currentUser != null) {
            user.email = currentUser.email
            user.token = currentUser.token
            user.tenantId = currentUser.tenantId
            user.userId = currentUser.userId
            user.phone = currentUser.phone
            user.orgCode = currentUser.orgCode
            user.departsCode = currentUser.departsCode
            // An avatar that StringUtils reports as empty is sent as an empty string.
            user.avatar = if (StringUtils.isEmpty(currentUser.avatar)) "" else currentUser.avatar
            user.realName = currentUser.realName
            user.userName = currentUser.userName
            user.sex = currentUser.sex
            user.birthday = currentUser.birthday
            user.visitorFlag = currentUser.visitorFlag
            user.loginAccount = currentUser.loginAccount
        }
        callBack?.onCallBack(Gson().toJson(CmdResult.success(user)))
    }

    //设置音频输出方式
    fun setAudioOutputDevice(
        activity: BaseActivity,
        data: String,
        callBackFunction: CallBackFunction?
    ) {
        // Both a failed parse and an id missing from the available devices answer with
        // getInvalidFormatCmd.
        val response = JsonUtils.fromJson<CmdResponse<AudioOutputDevice, Any>>(
            data,
            AudioOutputDeviceType().type
        )
        response?.data?.let { audioType ->
            val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val availableCommunicationDevices =
                AudioVolumeHelper.getAvailableCommunicationDevices(activity)
            // The requested id must match one of the devices from AudioVolumeHelper. Then a
            // speaker type switches to communication mode with speakerphone on, and any other type
            // switches to normal mode with it off.
            availableCommunicationDevices.firstOrNull {
                it.id == audioType.id
            }?.let { device ->
                if (audioType.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                    audioManager.mode = android.media.AudioManager.MODE_IN_COMMUNICATION
                    audioManager.isSpeakerphoneOn = true
                } else {
                    audioManager.mode = android.media.AudioManager.MODE_NORMAL
                    audioManager.isSpeakerphoneOn = false
                }
                // From Android 12, routing goes through AudioVolumeHelper with the matched
                // device's type, which can differ from the type sent by JS.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    //使用新的 API
                    AudioVolumeHelper.setAudioRoute(activity,device.type)
                }else{
                    // Below Android 12, SCO is toggled by hand: the speaker turns it off, the
                    // earpiece only turns speakerphone off, and any other type, such as a headset,
                    // turns SCO on in normal mode.
                    when (audioType.type) {
                        AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> {
                            audioManager.mode = android.media.AudioManager.MODE_IN_COMMUNICATION
                            audioManager.isSpeakerphoneOn = true
                            audioManager.isBluetoothScoOn = false
                        }
                        AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> {
                            audioManager.isSpeakerphoneOn = false
                        }
                        else -> {
                            audioManager.mode = android.media.AudioManager.MODE_NORMAL
                            audioManager.isSpeakerphoneOn = false
                            audioManager.isBluetoothScoOn = true
                        }
                    }
                }
                // Media audio focus is requested on every successful switch, with the builder API
                // from Android 8 and the stream-based call below it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    audioManager.requestAudioFocus(
                        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(
                                AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .build()
                            )
                            .build()
                    )
                } else {
                    audioManager.requestAudioFocus(null,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                }
                // The matched device, not the request, is returned, so JS gets its full
                // description.
                callBackFunction?.onCallBack(
                    Gson().toJson(
                        CmdResult.success(device)
                    )
                )
            } ?: callBackFunction?.onCallBack(getInvalidFormatCmd(activity, data))
        } ?: callBackFunction?.onCallBack(getInvalidFormatCmd(activity, data))
    }

    //解析播放位置              左           右             两者都播
    fun resolvePlayMode(entity: MediaEntity): AudioPlayMode = when {
        // Case is ignored: "Left" gives LEFT and "RIGHT" gives RIGHT, while null, an empty value
        // or "stereo" all give BOTH.
        entity.voiceMode.equals("LEFT", ignoreCase = true) -> AudioPlayMode.LEFT
        entity.voiceMode.equals("RIGHT", ignoreCase = true) -> AudioPlayMode.RIGHT
        else -> AudioPlayMode.BOTH
    }

}
