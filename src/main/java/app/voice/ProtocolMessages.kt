/*
 * Builds the JSON text messages of the voice protocol with Gson: the hello handshake, listen
 * start, stop and detect, abort, play-text and change of extend parameters. Language and speaker
 * settings are read again on every call, so each message reflects the settings at the moment it is
 * built. The speaker values come from a stored "voiceOptions" JSON string. Builders with a
 * nullable result catch exceptions and return null instead of throwing.
 */
package app.voice

import com.meltelor.danaai.GApp
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.google.gson.Gson
import com.alritro.repository.util.AppLanguageManager
import app.assistant2.AssistantUserDataManager
import app.util4.MmkvUtil
import app.protocol.ListenState
import app.protocol.MessageType2
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.util.Locale

object ProtocolMessages {
    /**
     * 握手 hello 消息：type、version、transport、audio_params、extend_params，
     * 有最近连接的设备时附带 company_id
     * */
    fun getSendHello(userDataRepo: AssistantUserDataManager): String? {
        // Any exception while collecting audio, user, language, speaker or device values becomes a
        // logged null result.
        return try {
            val resultMap = mutableMapOf<String, Any?>(
                "type" to "hello",
                "version" to 1,
                "transport" to "websocket",
                "audio_params" to getAudioParams(),
                "extend_params" to getExtendParams(userDataRepo)
            )
            val latestDevice: BlueDeviceInfo? = BLEGlobalManager.latestDevice
            if (latestDevice != null) {
                resultMap["company_id"]=latestDevice.companyId
            }
            Gson().toJson(resultMap)
        } catch (e: Exception) {
            Timber.e("getSendHello 发送listen消息失败$e")
            null
        }
    }


    private fun getAudioParams(): MutableMap<String, Any> {
        // These values describe the stream format OpusCodec uses: Opus, 16 kHz, one channel, 60 ms
        // frames.
        val audioMap = mutableMapOf<String, Any>()
        audioMap["format"] = "opus"
        audioMap["sample_rate"] = 16000
        audioMap["channels"] = 1
        audioMap["frame_duration"] = 60
        return audioMap
    }


    /**
     * 获取对象中的 extend_params 字段
     * @param userDataRepo 用户数据管理器
     * @return 组装的 extend_params 对象
     */
    private fun getExtendParams(userDataRepo: AssistantUserDataManager): MutableMap<String, Any>{
        val map = mutableMapOf<String, Any>()
        map["language"] = getLanguage()
        map["user_id"] = GApp.ins.user.userName
        map["is_say_hello_play"] = false
        map.putAll(getSpeakerParams())
        val tipsWord = userDataRepo.getTipsWord()
        // system_prompt is added only when both the tips word and its characterDesign are
        // non-null.
        tipsWord?.apply {
            val characterDesign = this.characterDesign
            characterDesign?.let {
                map["system_prompt"] = it
            }
        }
        map["is_asr_online"] = true
        map["scene_id"] = userDataRepo.getAssistantSceneId()

        return map
    }

    private fun getLanguage(): String {
        //应用语言，中文/English/...
        val acceptLanguage = AppLanguageManager.acceptLanguage

        // 跟随系统时固定为英语
        return if (acceptLanguage == "system") {
            "EN"
        } else if (acceptLanguage == "zh-TW") {
            // zh-TW keeps its region and becomes "ZH-TW".
            acceptLanguage.uppercase(Locale.getDefault())
        } else {
            // Other values keep only their first two characters, so "ja-JP" becomes "JA". A value
            // shorter than two characters makes substring throw, and the nullable builders turn
            // that into null.
            acceptLanguage.substring(0, 2).uppercase(Locale.getDefault())
        }
    }

    private fun getSpeakerParams(): MutableMap<String, Any> {
        val mapSpeakers = mutableMapOf<String, Any>()
        mapSpeakers["speaker_id"] = getSpeakerId()
        mapSpeakers["en_speaker_id"] = getEnSpeakerId()
        mapSpeakers["length_scale"] = getLengthScale()
        return mapSpeakers
    }


    /*{"type": "listen", "mode": "auto", "state": "start"}*/
    fun getListenMode(isListenAuto: Boolean): String {
        // isListenAuto picks between "auto" and "manual", and state is always "start".
        val mode = if (isListenAuto) "auto" else "manual"
        return Gson().toJson(
            mapOf("type" to "listen", "mode" to mode, "state" to "start")
        )
    }


    /**
     * 中断消息
     */
    fun getInterrupt(): String{
        val map = mapOf(
            "type"  to MessageType2.ABORT.value,
            "reason" to ListenState.USER_INTERRUPTED.value
        )
        return Gson().toJson(map)
    }

    /**
     * 停止监听消息
     */
    fun getStopListenMessage(): String{
        val map = mapOf(
            "type"  to MessageType2.LISTEN.value,
            "state" to ListenState.STOP.value
        )

        return Gson().toJson(map)
    }


    /**
     * 检测消息，附带文本
     */
    fun getInstruct(text: String): String{
        val map = mapOf(
            "type"  to MessageType2.LISTEN.value,
            "state" to ListenState.DETECT.value,
            "text"  to text
        )
        return Gson().toJson(map)
    }

    fun getTextToSpeech(text: String): String? {
        // Empty text yields null without building a message.
        if (text.isEmpty()) {
            return null
        }
        try {
            val resultMap = mutableMapOf<String, Any>(
                "type" to MessageType2.PLAY_TEXT.value,
                "text" to text,
                "language" to getLanguage()
            )
            // The speaker fields are merged in after type, text and language.
            resultMap.putAll(getSpeakerParams())

            return Gson().toJson(resultMap)
        } catch (_: Exception) {
            return null
        }
    }

    fun getChangeExtendParams(): String? {
        try {
            val resultMap = mutableMapOf<String, Any>(
                "type" to MessageType2.CHANGE_EXTEND_PARAMS.value,
                "language" to getLanguage()
            )
            // This message carries only type, language and the three speaker fields.
            resultMap.putAll(getSpeakerParams())

            return Gson().toJson(resultMap)
        } catch (_: Exception) {
            return null
        }
    }


    /**
     * 获取当前配置的 speakerId
     */
    fun getSpeakerId(): String {
        val str = MmkvUtil.get(
            "voiceOptions",
            "",
            "bridge_file_key"
        )

        // The default "" is not valid JSON, so a missing setting throws JSONException and falls
        // through to "18". A present key is returned as a string, so {"speakerFix":5} gives "5".
        try {
            // 解析JSON
            val jsonObject = JSONObject(str)
            if (jsonObject.has("speakerFix")) {
                return jsonObject.optString("speakerFix")
            } else {
                return "18"
            }
        } catch (_: JSONException) {

        }

        return "18"
    }

    /**
     * 获取当前配置的 en_speakerId
     */
    fun getEnSpeakerId(): String {
        val str = MmkvUtil.get(
            "voiceOptions",
            "",
            "bridge_file_key"
        )

        try {
            // 解析JSON
            val jsonObject = JSONObject(str)
            if (jsonObject.has("speakerEn")) {
                // This is the same lookup as getSpeakerId, using the key "speakerEn" and the
                // default "15".
                return jsonObject.optString("speakerEn")
            } else {
                return "15"
            }
        } catch (_: JSONException) {

        }

        return "15"
    }

    /**
     * 获取当前配置的 length_scale
     */
    fun getLengthScale(): String {
        val str = MmkvUtil.get(
            "voiceOptions",
            "",
            "bridge_file_key"
        )

        try {
            // 解析JSON
            val jsonObject = JSONObject(str)
            if (jsonObject.has("length_scale")) {
                // A number stored under length_scale comes back as text, so 1.2 gives "1.2".
                // Without the key or a stored setting the result is "1.0".
                return jsonObject.optString("length_scale")
            } else {
                return "1.0"
            }
        } catch (_: JSONException) {

        }

        return "1.0"
    }

}
