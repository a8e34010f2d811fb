/*
 * Combines a voice assistant, a translation service, audio channels and an answer dispatcher
 * behind one object, forwarding their interface members to the injected instances through Kotlin
 * delegation. Session ids are the user id followed by the current time in milliseconds. Headset
 * translation recording decodes the opus channel to PCM and runs one ASR pass over it. Each text
 * translation result is passed to the dispatcher as it arrives.
 */
package app.assistant2

import android.content.Context
import app.assistant.voice.AnswerDispatcher
import app.assistant.voice.AssistantCallback
import app.assistant.voice.AudioChannels
import app.assistant.voice.TranslationService
import app.assistant.voice.VoiceAssistant
import app.config.DispatchConfig
import config.ConfigHolder
import app.voice.ProtocolMessages
import com.meltelor.danaai.GApp
import com.meltelor.danaai.entity.TranslateResultEntity
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

/**
 * 门面模式（Facade）
 * 将多个输入输出模块组合成单一入口
 * 创建统一的控制端，内部聚合：
 *
 * 音频输入
 * 语音助手处理
 * 翻译服务
 * 数据输出分发
 */
class AssistantFacade internal constructor(
    private val context: Context,
    val assistant: VoiceAssistant,
    val headsetImpl: AudioChannels,
    val transfer: TranslationService,
    val dataDispatch: AnswerDispatcher
) : VoiceAssistant by assistant,
    TranslationService by transfer,
    AudioChannels by headsetImpl,
    AnswerDispatcher by dataDispatch {
    /**
     * If there is no app instance or user, the safe call yields null and the id starts with
     * "null"; two calls in the same millisecond give equal ids.
     */
    fun buildSessionId() =
        GApp.getIns()?.user?.userId.toString() + System.currentTimeMillis()

    /**
     * Only onPlayAnswerListener comes from the caller's block; the retry count and delay are
     * always set to 2 and 1000 ms. Returns this so calls can be chained.
     */
    fun configure(block: DispatchConfig.() -> Unit): AssistantFacade {
        val config = DispatchConfig().apply(block)
        configureAssistant {
            maxRetryCount = 2
            retryDelayMs = 1000
            onPlayAnswerListener = config.onPlayAnswerListener
        }
        return this
    }

    // 启动助手（内部使用默认token等）
    fun startAssistant(listener: AssistantCallback) {
        val sessionId = buildSessionId()
        val rtlToken = "test-token"
        startConnectAssistant(sessionId, rtlToken, true, listener)
    }

    // 停止助手
    fun stopAssistant() {
        stopConnectAssistant()
    }

    // 启动耳机助手录音
    fun startHeadsetAssistantRecord(
        scope: CoroutineScope,
        sessionId: String,
        opusChannels: Channel<ByteArray>
    ) {
        // Uses the caller's session id, whereas translation recording builds its own.
        scope.sendHeadsetAssistantRecord(sessionId, opusChannels)
    }

    // 启动耳机翻译录音并获取文本通道


    fun startHeadsetTranslationRecord(
        scope: CoroutineScope,
        isoCode: String,
        opusChannels: Channel<ByteArray>,
        endEvent: BLEEvent
    ): Channel<String>? {
        val sessionId = buildSessionId()
        // A null PCM channel means decoding did not start, and the method then returns null.
        val pcmChannel = scope.startOpusDecode(sessionId, opusChannels)
        pcmChannel?.let {
            val delayConfig = ConfigHolder.delayConfig
            // Both delay intervals are read from ConfigHolder on each call, so later changes there
            // apply to the next recording.
            return scope.startOnceAsr(
                sessionId,
                isoCode,
                it,
                endEvent,
                delayConfig.tcZdZyTimeIntervalConfig,
                delayConfig.tcZdFzyTimeIntervalConfig,
                "box"
            )
        }
        return null
    }

    /**
     * Translate convenient translate
     */
    fun translate(
        text: String,
        originalCode: String,
        targetCode: String
    ): Flow<TranslateResultEntity> {
        // The speaker is chosen by an exact, case-sensitive match, so "zh" gets the English
        // speaker. flowOn moves only the upstream translation onto IO; onEach runs in the
        // collector's context.
        return translate(
            GApp.getIns()?.user?.userId.toString() + System.currentTimeMillis(),
            text,
            originalCode,
            targetCode,
            true,
            if (targetCode == "ZH") ProtocolMessages.getSpeakerId() else ProtocolMessages.getEnSpeakerId(),
            ProtocolMessages.getLengthScale().toFloat(),
        ).flowOn(Dispatchers.IO)
            .onEach {
                // Null results are skipped and never dispatched.
                it?.let { dispatchAnswer(it.targetText) }
            }
    }


    /**
     * 全局异常捕获器
     */
    override val globalCoroutineExceptionHandler: LoggingExceptionHandler
        get() = LoggingExceptionHandler(111112, "Box error")

}
