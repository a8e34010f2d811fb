package app.assistant.voice

import app.audio.AudioState
import app.config.AssistantConfig
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

interface VoiceAssistant : BaseService {
    fun notifyVoiceOptions()
    fun sendHello(): Boolean
    fun startConnectAssistant(sessionId: String, token: String, isAuto: Boolean, callback: AssistantCallback)
    fun stopConnectAssistant()
    fun sendOpusAudio(buffer: ShortArray)
    fun sendCustomMessage(text: String)
    fun sendCustomMessage(bytes: ByteArray)
    fun sendCustomMessage(buffer: ByteBuffer)
    fun interrupt() // 停止助手回答操作
    fun stopPlayAnswerAudio() // 停止语音播放
    fun playAudio(data: ByteArray, state: AudioState)
    fun sendInstruct(text: String)
    /**
     * Takes a receiver lambda on AssistantConfig and returns the assistant, so configuration calls
     * can be chained.
     */
    fun configureAssistant(block: AssistantConfig.() -> Unit): VoiceAssistant
    fun textToSpeech(text: String)  // 输入message 自行合成语音
    fun sendStopListen()
    fun sendListenMode(isListenAuto: Boolean)  // 切换助手监听模式

    /**
     * Declared as an extension on CoroutineScope, so the incoming record stream is processed
     * inside the caller's scope.
     */
    fun CoroutineScope.sendHeadsetAssistantRecord(sessionId: String, opusChannels: Channel<ByteArray>) // 输入的音频分块 Channel

}
