package app.assistant.event

import app.config.AppAction
import app.config.HeadsetMode
import com.meltelor.danaai.entity.AIMappingEntity
import com.meltelor.danaai.framework.entity.DMusic
import com.meltelor.danaai.framework.entity.DStock
import com.meltelor.danaai.framework.entity.DWeather

/**
 * Sealed so that an exhaustive when over events must be updated whenever a subclass is added.
 * Every event carries impl, which may be null only in AssistantNoneEvent. action defaults to
 * ActionType.NONE, except in the two music events, the sound settings event and the headset event,
 * where the caller must supply it. These are data classes, so two events with equal fields compare
 * equal and cannot be told apart by equality.
 */
sealed class AssistantEvent {

    /**
     * 无具体操作的事件，带提示语
     */
    data class AssistantNoneEvent(
        val impl: AIMappingEntity?,
        val tips: String,
        val action: ActionType = ActionType.NONE
    ) : AssistantEvent()

    /**
     * AI对话事件，带roleKey
     */
    data class AssistantChatEvent(
        val impl: AIMappingEntity,
        val roleKey: String,
        val action: ActionType = ActionType.NONE
    ) : AssistantEvent()

    /**
     * 相机事件
     */
    data class AssistantCameraEvent(
        val impl: AIMappingEntity,
        val action: ActionType = ActionType.NONE
    ) : AssistantEvent()

    /**
     * 关闭事件
     */
    data class AssistantCloseEvent(
        val impl: AIMappingEntity,
        val action: ActionType = ActionType.NONE
    ) : AssistantEvent()

    /**
     * 打电话APP事件，带名字或电话号码
     */
    data class AssistantCallPhoneAPPEvent(
        val impl: AIMappingEntity,
        val nameOrPhone: String,
        val action: ActionType = ActionType.NONE
    ) : AssistantEvent()

    /**
     * 原生模块导航事件
     */
    data class AssistantNavigateNativeEvent(
        val impl: AIMappingEntity,
        val mode: AppAction,
        val action: ActionType = ActionType.NONE
    ) : AssistantEvent()

    /**
     * H5导航模块事件
     */
    data class AssistantNavigateH5Event(
        val impl: AIMappingEntity,
        val control: Boolean,
        val action: ActionType = ActionType.NONE
    ) : AssistantEvent()

    /**
     * 音乐事件
     */
    data class AssistantDanaMusicEvent(
        val impl: AIMappingEntity,
        val action: ActionType,
        val music: DMusic? = null
    ) : AssistantEvent()

    /**
     * 音乐事件
     */
    data class AssistantThreeMusicEvent(
        val impl: AIMappingEntity,
        val action: ActionType,
        val music: DMusic? = null
    ) : AssistantEvent()

    /**
     * 声音配置事件
     */
    data class AssistantSoundSettingsEvent(
        val impl: AIMappingEntity,
        val action: ActionType,
        val value: Int = 0
    ) : AssistantEvent()

    /**
     * 外部APP事件
     */
    data class AssistantExternalAPPEvent(
        val impl: AIMappingEntity,
        val action: ActionType = ActionType.NONE
    ) : AssistantEvent()

    /**
     * 耳机事件
     */
    data class AssistantHeadsetEvent(
        val impl: AIMappingEntity,
        val mode: HeadsetMode,
        val action: ActionType
    ) : AssistantEvent()

    /**
     * 天气信息事件
     */
    data class AssistantWeatherEvent(
        val impl: AIMappingEntity,
        val weather: DWeather,
        val action: ActionType = ActionType.NONE
    ) : AssistantEvent()

    /**
     * 股票事件
     */
    data class AssistantStockEvent(
        val impl: AIMappingEntity,
        val stock: DStock,
        val action: ActionType = ActionType.NONE
    ) : AssistantEvent()

}
