package app.assistant.event

import app.config.AppAction
import app.config.HeadsetMode
import com.meltelor.danaai.entity.AIMappingEntity
import com.meltelor.danaai.framework.entity.DMusic
import com.meltelor.danaai.framework.entity.DStock
import com.meltelor.danaai.framework.entity.DWeather

/**
 * Sealed so that an exhaustive when over events must be updated whenever a subclass is added.
 * Every event carries impl, which may be null only in NoneEvent. action defaults to
 * ActionType.NONE, except in the two music events, the sound settings event and the headset event,
 * where the caller must supply it. These are data classes, so two events with equal fields compare
 * equal and cannot be told apart by equality.
 */
sealed class AssistantEvent {
    abstract val action: ActionType

    /**
     * 无具体操作的事件，带提示语
     */
    data class NoneEvent(
        val impl: AIMappingEntity?,
        val tips: String,
        override val action: ActionType = ActionType.NONE
    ) : AssistantEvent()

    /**
     * AI对话事件，带roleKey
     */
    data class ChatEvent(
        val impl: AIMappingEntity,
        val roleKey: String,
        override val action: ActionType = ActionType.NONE
    ) : AssistantEvent()

    /**
     * 相机事件
     */
    data class CameraEvent(
        val impl: AIMappingEntity,
        override val action: ActionType = ActionType.NONE
    ) : AssistantEvent()

    /**
     * 关闭事件
     */
    data class CloseEvent(
        val impl: AIMappingEntity,
        override val action: ActionType = ActionType.NONE
    ) : AssistantEvent()

    /**
     * 打电话APP事件，带名字或电话号码
     */
    data class CallPhoneAppEvent(
        val impl: AIMappingEntity,
        val nameOrPhone: String,
        override val action: ActionType = ActionType.NONE
    ) : AssistantEvent()

    /**
     * 原生模块导航事件
     */
    data class NavigateNativeEvent(
        val impl: AIMappingEntity,
        val mode: AppAction,
        override val action: ActionType = ActionType.NONE
    ) : AssistantEvent()

    /**
     * H5导航模块事件
     */
    data class NavigateH5Event(
        val impl: AIMappingEntity,
        val control: Boolean,
        override val action: ActionType = ActionType.NONE
    ) : AssistantEvent()

    /**
     * 音乐事件
     */
    data class DanaMusicEvent(
        val impl: AIMappingEntity,
        override val action: ActionType,
        val music: DMusic? = null
    ) : AssistantEvent()

    /**
     * 音乐事件
     */
    data class ThreeMusicEvent(
        val impl: AIMappingEntity,
        override val action: ActionType,
        val music: DMusic? = null
    ) : AssistantEvent()

    /**
     * 声音配置事件
     */
    data class SoundSettingsEvent(
        val impl: AIMappingEntity,
        override val action: ActionType,
        val value: Int = 0
    ) : AssistantEvent()

    /**
     * 外部APP事件
     */
    data class ExternalAppEvent(
        val impl: AIMappingEntity,
        override val action: ActionType = ActionType.NONE
    ) : AssistantEvent()

    /**
     * 耳机事件
     */
    data class HeadsetEvent(
        val impl: AIMappingEntity,
        val mode: HeadsetMode,
        override val action: ActionType
    ) : AssistantEvent()

    /**
     * 天气信息事件
     */
    data class WeatherEvent(
        val impl: AIMappingEntity,
        val weather: DWeather,
        override val action: ActionType = ActionType.NONE
    ) : AssistantEvent()

    /**
     * 股票事件
     */
    data class StockEvent(
        val impl: AIMappingEntity,
        val stock: DStock,
        override val action: ActionType = ActionType.NONE
    ) : AssistantEvent()

}
