/*
 * Turns one JSON instruction message into an AssistantEvent. parseInstruct reads the message's id
 * and params, finds the mapping entry whose code equals that id, and routes on the entry's action
 * string. Action "3" goes on to buildByIntentCode, which switches on the entry's code to the
 * music, headset, stock, weather and sound-settings builders. An id with no mapping, and any
 * action or code that is not handled, ends in a NoneEvent whose prompt comes from resolvePrompt.
 * The class keeps no state beyond the context and the data manager, so each result depends only on
 * the message and the current mapping list.
 */
package app.instruction

import android.content.Context
import androidx.annotation.StringRes
import app.assistant.SongInfo
import app.assistant.event.ActionType
import app.assistant.event.AssistantEvent
import app.assistant.voice.InstructParser
import app.assistant2.AssistantUserDataManager
import app.config.AppAction
import app.config.HeadsetMode
import app.intent.IntentCode
import timber.log.Timber
import com.meltelor.danaai.R
import com.meltelor.danaai.entity.AIMappingEntity
import com.meltelor.danaai.framework.entity.DMusic
import com.meltelor.danaai.framework.entity.DStock
import com.meltelor.danaai.framework.entity.DWeather
import org.json.JSONObject

class InstructionParser(
    private val context: Context,
    val userDataRepository: AssistantUserDataManager,
) : InstructParser {


    /**
     * Linear search: when several entries share a code, the first in list order wins, and null
     * means the id is unknown.
     */
    private fun findMappingByCode(code: String): AIMappingEntity? {
        return userDataRepository.mappingList.firstOrNull { it.code == code }
    }

    private fun resolvePrompt(
        mode: AIMappingEntity?,
        @StringRes unsupportedActionResId: Int,
        vararg formatArgs: Any?
    ): String {
        // A non-empty exceptionPrompt on the mapping takes precedence; otherwise the string
        // resource is formatted with formatArgs. With a null mapping the first branch is false,
        // because isNullOrEmpty treats null as empty, so the resource is used. A resource id of 0
        // yields an empty prompt.
        return when {
            !mode?.exceptionPrompt.isNullOrEmpty() -> mode?.exceptionPrompt!!
            else -> if (unsupportedActionResId != 0) context.getString(unsupportedActionResId, *formatArgs) else ""
        }
    }

    /**
     * Requires params to carry play_music_url, song_name, singer, image_url and a music_list
     * array. JSONObject.getString and getJSONArray throw JSONException when a key is missing, so
     * an incomplete payload throws instead of producing a partial event. Null params give a
     * NoneEvent tagged ActionType.NONE.
     */
    private fun buildMusicResult(mode: AIMappingEntity, intent: String, params: JSONObject?): AssistantEvent {
        return params?.let {
            val playMusicUrl = it.getString("play_music_url")
            val songName = it.getString("song_name")
            val singer = it.getString("singer")
            val imageUrl = it.getString("image_url")
            val musicList = mutableListOf<SongInfo>()
            val jsonArray = it.getJSONArray("music_list")
            val musicCount = jsonArray.length()
            // Each music_list element must have id, image_url, singer and song_name. The list
            // keeps the array's order, and an empty array gives an empty list.
            for (musicIndex in 0 until musicCount) {
                val musicInfo = SongInfo()
                val musicObject = jsonArray.getJSONObject(musicIndex)
                musicInfo.id = musicObject.getString("id")
                musicInfo.imageUrl = musicObject.getString("image_url")
                musicInfo.singer = musicObject.getString("singer")
                musicInfo.songName = musicObject.getString("song_name")
                musicList.add(musicInfo)
            }
            AssistantEvent.DanaMusicEvent(
                mode,
                ActionType.PLAY,
                music = DMusic(songName, playMusicUrl, imageUrl, singer, musicList)
            )
        } ?: AssistantEvent.NoneEvent(mode, resolvePrompt(mode, R.string.assistant_unsupported_action), ActionType.NONE)
    }

    private fun buildStockResult(mode: AIMappingEntity, params: JSONObject?): AssistantEvent {
        return AssistantEvent.StockEvent(mode, DStock(""))
    }

    private fun buildWeatherResult(mode: AIMappingEntity, params: JSONObject?): AssistantEvent {
        // All eight fields come from the nested current object, in the order the DWeather
        // constructor takes them, and a missing object or key throws JSONException. Null params
        // fall back to a NoneEvent tagged ActionType.NONE, where most other fallbacks use OPEN.
        return params?.let {
            val dWeather = DWeather(
                it.getJSONObject("current").getString("province"),
                it.getJSONObject("current").getString("city"),
                it.getJSONObject("current").getString("temperature"),
                it.getJSONObject("current").getString("weather"),
                it.getJSONObject("current").getString("windpower"),
                it.getJSONObject("current").getString("humidity"),
                it.getJSONObject("current").getString("temperature_min"),
                it.getJSONObject("current").getString("temperature_max")
            )
            AssistantEvent.WeatherEvent(mode, dWeather)
        } ?: AssistantEvent.NoneEvent(
            mode,
            resolvePrompt(mode, R.string.assistant_unsupported_action),
            ActionType.NONE
        )
    }


    private fun buildExternalAppResult(mode: AIMappingEntity): AssistantEvent.ExternalAppEvent {
        return AssistantEvent.ExternalAppEvent(mode)
    }

    /**
     * Only the close-assistant code produces a real event; every other switch mapping gets a
     * NoneEvent tagged OPEN.
     */
    private fun buildSwitchResult(mode: AIMappingEntity): AssistantEvent {
        if (mode.code == IntentCode.CLOSE_ASSISTANT.code) {
            return AssistantEvent.CloseEvent(mode, ActionType.CLOSE)
        }
        return AssistantEvent.NoneEvent(mode, resolvePrompt(mode, R.string.assistant_unsupported_action), ActionType.OPEN)
    }

    /**
     * Dispatches action "3" mappings by mapping code, where intent is the same id used to find the
     * mapping. Codes without a payload map straight to an event type and action; for example,
     * NEXT_MUSIC gives a DanaMusicEvent with ActionType.NEXT.
     */
    private fun buildByIntentCode(mode: AIMappingEntity, intent: String, params: JSONObject?, result: JSONObject): AssistantEvent {
        return when (mode.code) {
            IntentCode.PLAY_MUSIC.code -> buildMusicResult(mode, intent, params)
            IntentCode.NEXT_MUSIC.code -> AssistantEvent.DanaMusicEvent(mode, ActionType.NEXT)
            IntentCode.PREVIOUS_MUSIC.code -> AssistantEvent.DanaMusicEvent(mode, ActionType.PREVIOUS)
            IntentCode.PAUSE_MUSIC.code -> AssistantEvent.DanaMusicEvent(mode, ActionType.PAUSE)
            IntentCode.CONTINUE_MUSIC.code -> AssistantEvent.DanaMusicEvent(mode, ActionType.RESUME)
            IntentCode.STOP_MUSIC.code -> AssistantEvent.DanaMusicEvent(mode, ActionType.STOP)
            IntentCode.OPEN_HEADSET_MODE.code -> AssistantEvent.HeadsetEvent(mode, HeadsetMode.ANC, ActionType.OPEN)
            IntentCode.CLOSE_HEADSET_MODE.code -> AssistantEvent.HeadsetEvent(mode, HeadsetMode.ANC, ActionType.CLOSE)
            IntentCode.OPEN_TRANSPARENT_MODE.code -> AssistantEvent.HeadsetEvent(mode, HeadsetMode.TRANSPARENT, ActionType.OPEN)
            IntentCode.CLOSE_TRANSPARENT_MODE.code -> AssistantEvent.HeadsetEvent(mode, HeadsetMode.TRANSPARENT, ActionType.CLOSE)
            IntentCode.QUERY_STOCK.code -> buildStockResult(mode, params)
            IntentCode.QUERY_WEATHER.code -> buildWeatherResult(mode, params)
            IntentCode.SOUND_SETTINGS_INCREASE.code -> AssistantEvent.SoundSettingsEvent(mode, ActionType.INCREASE)
            IntentCode.SOUND_SETTINGS_DECREASE.code -> AssistantEvent.SoundSettingsEvent(mode, ActionType.DECREASE)
            IntentCode.SOUND_SETTINGS_MAX.code -> AssistantEvent.SoundSettingsEvent(mode, ActionType.MAX)
            IntentCode.SOUND_SETTINGS_MIN.code -> AssistantEvent.SoundSettingsEvent(mode, ActionType.MIN)
            // The value is read from the top-level message, not from params. When the key is
            // absent or not numeric, optInt returns 50.
            IntentCode.SOUND_SETTINGS_SET_VALUE.code -> AssistantEvent.SoundSettingsEvent(mode, ActionType.SET, value = result.optInt("value", 50))
            else -> AssistantEvent.NoneEvent(mode, resolvePrompt(mode, R.string.assistant_unsupported_action), ActionType.OPEN)
        }
    }

    /**
     * JSONObject(message) throws JSONException for text that is not a JSON object, and the
     * exception reaches the caller. A missing id becomes an empty string, which matches only a
     * mapping whose code is empty. A missing or non-object params becomes null, which the builders
     * treat as no payload.
     */
    override fun parseInstruct(conversationId: String, message: String): AssistantEvent {
        Timber.tag("TAG_ASSISTANT").d("dispatch  conversationId:$conversationId  message:$message")
        val result = JSONObject(message)
        val intent = result.optString("id")
        val params = result.optJSONObject("params")
        val mode = this.findMappingByCode(intent)
        mode?.let {
            when (it.action) {
                "1" -> return this.buildExternalAppResult(mode)
                "2" -> return this.buildSwitchResult(mode)
                "3" -> return this.buildByIntentCode(mode, intent, params, result)
                "4" -> {
                    // Type "2" sets control to true on the H5 navigation event; any other type,
                    // including null, sets it to false.
                    if (mode.type == "2") {
                        return AssistantEvent.NavigateH5Event(mode, control = true)
                    }
                    return AssistantEvent.NavigateH5Event(mode, control = false)
                }
                "5" -> {
                    // Conditions are checked from top to bottom and the first match wins. The six
                    // chat-role codes share one ChatEvent branch, and the eight camera codes share
                    // one CameraEvent branch.
                    return when {
                        mode.code == IntentCode.CLEAN_APP.code -> AssistantEvent.NavigateNativeEvent(mode, AppAction.CLEAN)
                        mode.code == IntentCode.DRAINAGE_APP.code -> AssistantEvent.NavigateNativeEvent(mode, AppAction.DRAINAGE)
                        mode.code == IntentCode.FIND_EARPHONES.code -> AssistantEvent.NavigateNativeEvent(mode, AppAction.FIND)
                        mode.code == IntentCode.SET_EQ_SOUND.code -> AssistantEvent.NavigateNativeEvent(mode, AppAction.EQ)
                        mode.code == IntentCode.OPEN_APP_DEVICE_MANAGEMENT.code -> AssistantEvent.NavigateNativeEvent(mode, AppAction.DEVICE_MANAGEMENT)
                        mode.code == IntentCode.OPEN_APP_SYNCHRONOUS_TRANSLATE.code -> AssistantEvent.NavigateNativeEvent(mode, AppAction.SYNCHRONOUS_TRANSLATE)
                        // When params is null the elvis gives an empty role_key. When the key is
                        // missing, optString already returns an empty string.
                        mode.code == IntentCode.CHAT_ROLE_PETER.code || mode.code == IntentCode.CHAT_ROLE_TINA.code
                                || mode.code == IntentCode.CHAT_ROLE_A_ZHE.code || mode.code == IntentCode.CHAT_ROLE_LAO_CAI.code
                                || mode.code == IntentCode.CHAT_ROLE_XIAO_QI.code || mode.code == IntentCode.CHAT_ROLE_MIN_ER.code -> AssistantEvent.ChatEvent(mode, params?.optString("role_key") ?: "")
                        mode.code == IntentCode.OPEN_APP_CAMERA.code || mode.code == IntentCode.RECORD_CAMERA.code || mode.code == IntentCode.FLIP_CAMERA.code
                                || mode.code == IntentCode.CLOSE_CAMERA.code || mode.code == IntentCode.FRONT_CAMERA.code || mode.code == IntentCode.REAR_CAMERA.code
                                || mode.code == IntentCode.TAKE_PICTURE_CAMERA.code || mode.code == IntentCode.TAKE_PICTURE_FRONT_CAMERA.code -> AssistantEvent.CameraEvent(mode)
                        else -> AssistantEvent.NoneEvent(mode, resolvePrompt(mode, R.string.assistant_unsupported_action), ActionType.OPEN)
                    }
                }
                "6" -> {
                    return AssistantEvent.NoneEvent(mode, resolvePrompt(mode, R.string.assistant_unsupported_action), ActionType.OPEN)
                }
                "7" -> {
                    // Only OPEN_PHONE is handled for action "7"; name_or_phone defaults to an
                    // empty string, in the same way as role_key.
                    if (mode.code == IntentCode.OPEN_PHONE.code) {
                        return AssistantEvent.CallPhoneAppEvent(mode, params?.optString("name_or_phone") ?: "")
                    }
                    return AssistantEvent.NoneEvent(mode, resolvePrompt(mode, R.string.assistant_unsupported_action), ActionType.OPEN)
                }
                "8" -> {
                    return AssistantEvent.NoneEvent(mode, resolvePrompt(mode, R.string.assistant_unsupported_action), ActionType.OPEN)
                }
                else -> {
                    return AssistantEvent.NoneEvent(mode, resolvePrompt(mode, R.string.assistant_unsupported_action), ActionType.OPEN)
                }
            }
        }
        // Reached only when no mapping matched the id, since every branch above returns. mode is
        // null here, so the prompt always comes from the string resource.
        return AssistantEvent.NoneEvent(mode, resolvePrompt(mode, R.string.assistant_unsupported_action), ActionType.OPEN)
    }

}
