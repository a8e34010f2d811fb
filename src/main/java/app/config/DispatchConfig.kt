package app.config

import app.assistant.voice.StateListener

/**
 * 调度员配置
 */
data class DispatchConfig(
    //重试次数
    var maxRetryCount: Int = 3,
    //重试延迟毫秒
    var retryDelayMs: Long = 2000L,
    //是否调度
    var dispatch: Boolean = false,
    //回复语播放的监听
    var onPlayAnswerListener: StateListener? = null
){

}
