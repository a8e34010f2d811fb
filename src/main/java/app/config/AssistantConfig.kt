package app.config

import app.assistant.voice.StateListener

/**
 * 数字人配置
 */
data class AssistantConfig(
    //数字人重试次数
    var maxRetryCount: Int = 3,
    //重试延迟毫秒
    var retryDelayMs: Long = 2000L,
    //切换数字人
    var dispatch: Boolean = false,
    //回复语播放的监听
    var onPlayAnswerListener: StateListener? = null
){

}
