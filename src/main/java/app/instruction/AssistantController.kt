/*
 * Connects the assistant WebSocket session to the app. Incoming text frames are routed by their
 * JSON type field to answer, speech-to-text, emotion and instruction callbacks. Incoming binary
 * frames are opus-decoded and reported as playing audio. Most outgoing calls stop local playback
 * through releasePlayer before sending a protocol message, and headset audio is decoded, rebuilt
 * into 16-bit samples and re-encoded before it is sent. Parsing, playback, headset decoding and
 * dispatch are forwarded by Kotlin interface delegation to the constructor objects, while the
 * codec and user data repository are lateinit and must be assigned before use.
 */
package app.instruction

import android.Manifest
import androidx.annotation.RequiresPermission
import app.assistant.voice.AnswerDispatcher
import app.assistant.voice.AssistantCallback
import app.assistant.voice.AsrTextParser
import app.assistant.voice.AudioChannels
import app.assistant.voice.InstructParser
import app.assistant.voice.Player2
import app.assistant.voice.VoiceAssistant
import app.assistant.voice.WebSocketListener2
import app.assistant2.AssistantUserDataManager
import app.assistant3.AssistantWebSocket
import app.config.AssistantConfig
import app.voice.OpusCodec
import app.voice.ProtocolMessages
import errorlog.LoggingExceptionHandler
import app.audio.AsrSource
import app.audio.AudioState
import protocol.MessageType
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import okhttp3.WebSocket
import okio.ByteString
import org.json.JSONObject
import timber.log.Timber

/**
 * core协调者：TTS播放与音频传输控制器
 *
 * 核心职责：
 * - 解析 WebSocket 返回的文本指令后，决策如何播放TTS音频（播放基于start、playing、stop标识）；
 * - 在耳机录音的场景中，负责将解码后的音频重新编码为 opus 并发送给服务端。
 *
 * 注意：本类非播放器逻辑实现，播放细节由注入的播放器实现。
 */
internal class AssistantController(

    val webSocket: AssistantWebSocket,

    private val instructor: InstructParser,

    private val messageParser: AsrTextParser,

    private val headsetClient: AudioChannels,

    private val player: Player2,

    private val dataDispatcher: AnswerDispatcher

) : VoiceAssistant, InstructParser by instructor, AsrTextParser by messageParser, AudioChannels by headsetClient,
    Player2 by player, AnswerDispatcher by dataDispatcher {

    /**
     * Must be assigned before any binary frame arrives or any audio is sent; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var opus: OpusCodec
    /**
     * Set only in configureAssistant; while false, CONTINUE answer and ASR text still reach the
     * listener but are not passed to the dispatcher.
     */
    private var dispatchEnabled: Boolean = false

    /**
     * The getter builds a new handler on every read, so each launch that uses it gets its own
     * instance.
     */
    override val globalCoroutineExceptionHandler: LoggingExceptionHandler
        get() = LoggingExceptionHandler(111110, "Box error")

    /**
     * Read by sendHello, so it must be assigned before that call.
     */
    lateinit var appUserDataRepository: AssistantUserDataManager

    /**
     * Applies the DSL block to a fresh AssistantConfig, copies its dispatch flag and play
     * listener, and forwards the retry settings to the socket's own configuration; returns this so
     * calls can be chained.
     */
    override fun configureAssistant(block: AssistantConfig.() -> Unit): AssistantController {
        val config = AssistantConfig()
        block(config)
        dispatchEnabled = config.dispatch
        onPlayListener = config.onPlayAnswerListener
        webSocket.configureAssistant {
            maxRetryCount = config.maxRetryCount
            retryDelayMs = config.retryDelayMs
        }
        return this
    }

    /**
     * Holds a value from startConnectAssistant until onFinish or stopConnectAssistant clears it;
     * every use is a safe call, so events that arrive after clearing are dropped.
     */
    private var listener: AssistantCallback? = null

    /**
     * 建立 WebSocket 连接，并开始解析来自服务端的 json 数据
     *
     * @param listener 建连 & 指令发送回调
     */
    override fun startConnectAssistant(sessionId: String, token: String, enabled: Boolean, listener: AssistantCallback) {
        this.listener = listener
        webSocket.startAssistant(sessionId, token, enabled, object : WebSocketListener2 {

            override fun onStart(sessionId: String) {
                this@AssistantController.listener?.onStart(sessionId)
            }

            override fun onInit(sessionId: String) {
                this@AssistantController.listener?.onInit(sessionId)
            }

            override fun onFinish(sessionId: String) {
                this@AssistantController.listener?.onFinish(sessionId)
                // Cleared after notifying, so a finished session reports no further events.
                this@AssistantController.listener = null
            }

            override fun onReconnecting(sessionId: String, retryCount: Int) {
                this@AssistantController.listener?.onReconnecting(sessionId, retryCount)
            }

            override fun onError(sessionId: String, code: Int, message: String) {
                this@AssistantController.listener?.onError(sessionId, code, message)
            }

            override fun onMessage(webSocket: WebSocket, byteString: ByteString) {
                val raw = byteString.toByteArray()
                // Binary frames are treated as opus answer audio and decoded to PCM, and the
                // sessionId reported is the one passed to startConnectAssistant.
                val pcm = opus.decode(raw)
                this@AssistantController.listener?.onAudio(sessionId, AudioState.PLAYING, pcm)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                Timber.tag("TAG_ASSISTANT").d("WebSocket onMessage text:$text")
                when {
                    // Each branch parses the text again and compares its type field; text that is
                    // not valid JSON makes the JSONObject constructor throw JSONException, and a
                    // type that matches no branch is ignored.
                    JSONObject(text).optString("type") == MessageType.HELLO.type -> {
                        this@AssistantController.listener?.onAssistantHello(sessionId)
                    }

                    JSONObject(text).optString("type") == MessageType.TTS.type -> {
                        //tts文件
                        handleAnswer(sessionId, parseTTS(text))
                    }

                    // ASR frames are matched but produce no callback.
                    JSONObject(text).optString("type") == MessageType.ASR.type -> {
                        //语音识别文件
                    }

                    JSONObject(text).optString("type") == MessageType.STT.type -> {
                        //语音识别文件
                        handleAsrText(sessionId, parseAsrText(text))
                    }

                    JSONObject(text).optString("type") == MessageType.STT_OFFLINE.type -> {
                        //语音识别断网
                        handleAsrText(sessionId, correctAsrText(text))
                    }

                    JSONObject(text).optString("type") == MessageType.STT_FINAL.type -> {
                        //语音识别结束
                        handleAsrText(sessionId, parseAsrFinish())
                    }

                    // Any playing answer is released before the raw LLM frame is handed to the
                    // listener as an emotion event.
                    JSONObject(text).optString("type") == MessageType.LLM.type -> {
                        //大模型llm
                        releasePlayer()
                        this@AssistantController.listener?.onEmotion(sessionId, text)
                    }

                    JSONObject(text).optString("type") == MessageType.FUNCTION_CALL.type -> {
                        // 函数调用
                        this@AssistantController.listener?.onInstruct(sessionId, parseInstruct(sessionId, text))
                    }

                    JSONObject(text).optString("type") == MessageType.PLAY_MUSIC.type -> {
                        // 音乐 music
                        this@AssistantController.listener?.onInstruct(sessionId, parseInstruct(sessionId, text))
                    }

                    // Abort only stops local playback; the listener is not told.
                    JSONObject(text).optString("type") == MessageType.ABORT.type -> {
                        releasePlayer()
                    }

                    // START frames are accepted with no action.
                    JSONObject(text).optString("type") == MessageType.START.type -> {

                    }
                }
            }
        })

    }

    /**
     * 通过 [AudioChannels] 解码耳机的 opus 音频，再将解码后的音频重新编码为 opus 发送给服务端。
     *
     * @param sessionId 本次录音的会话标记
     * @param opusChannels 耳机提供的 opus 音频
     */
    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    override fun CoroutineScope.sendHeadsetAssistantRecord(
        sessionId: String, opusChannels: Channel<ByteArray>
    ) {
        // If startOpusDecode returns null, the method ends here without starting an encoder;
        // otherwise the encoder coroutine consumes the decoded PCM channel within this scope.
        val decodeChannel = startOpusDecode(sessionId, opusChannels) ?: return
        launchOpusEncoder(this, decodeChannel)
        decodeChannel.invokeOnClose { }
    }

    override fun dispatchAsr(text: String) =
        dataDispatcher.dispatchAsr(text)

    override fun dispatchAnswer(text: String) =
        dataDispatcher.dispatchAnswer(text)

    /**
     * Empty text sends nothing and leaves playback running; otherwise playback is released first
     * so the new reply does not overlap the old one.
     */
    override fun sendInstruct(text: String) {
        Timber.tag("TAG_ASSISTANT").d("sendInstruct")
        if (text.isNotEmpty()) {
            releasePlayer()
            webSocket.send(ProtocolMessages.getInstruct(text))
        }
    }

    override fun sendStopListen() {
        Timber.tag("TAG_ASSISTANT").d("sendStopListen")
        releasePlayer()
        webSocket.send(ProtocolMessages.getStopListenMessage())
    }


    /**
     * Encoding can yield an empty array, and such a result is not sent.
     */
    override fun sendOpusAudio(buffer: ShortArray) {
        val encode = opus.encode(buffer)
        if (encode.isNotEmpty()) {
            webSocket.send(encode)
        }
    }

    override fun sendCustomMessage(text: String) {
        webSocket.send(text)
    }

    override fun sendCustomMessage(bytes: ByteArray) {
        webSocket.send(bytes)
    }

    override fun sendCustomMessage(buffer: ByteBuffer) {
        webSocket.send(buffer)
    }

    /**
     * Changing the listen mode also stops current playback before the message is sent.
     */
    override fun sendListenMode(isListenAuto: Boolean) {
        releasePlayer()
        webSocket.send(ProtocolMessages.getListenMode(isListenAuto))
    }

    /**
     * Local playback stops at once, without waiting for the server to act on the interrupt.
     */
    override fun interrupt() {
        Timber.tag("TAG_ASSISTANT").d("interrupt")
        releasePlayer()
        webSocket.send(ProtocolMessages.getInterrupt())
    }

    /**
     * Returns true only when ProtocolMessages builds a hello message from the user data and that
     * message is sent; a null message returns false and nothing is sent.
     */
    override fun sendHello(): Boolean {
        Timber.tag("TAG_ASSISTANT").d("sendHello")
        ProtocolMessages.getSendHello(appUserDataRepository)?.run {
            webSocket.send(this)
            return true
        }
        return false
    }

    /**
     * Empty text is ignored; if ProtocolMessages returns null, the player is still released but
     * nothing is sent.
     */
    override fun textToSpeech(text: String) {
        Timber.tag("TAG_ASSISTANT").d("texToSpeech $text")
        if (text.isNotEmpty()) {
            releasePlayer()
            ProtocolMessages.getTextToSpeech(text)?.let {
                webSocket.send(it)
            }
        }
    }

    override fun notifyVoiceOptions() {
        ProtocolMessages.getChangeExtendParams()?.let {
            webSocket.send(it)
        }
    }

    /**
     * Maps an audio state to player actions: PLAYING feeds the buffer, STOP calls preStopPlayer,
     * RELEASE frees the player, and any other state is ignored.
     */
    override fun playAudio(buffer: ByteArray, state: AudioState) {
        when (state) {
            AudioState.RELEASE -> releasePlayer()
            AudioState.PLAYING -> setDataSource(buffer)
            AudioState.START -> {
                // A player that is not Idle is released first, so START always initializes and
                // starts a fresh player even when the previous stream never stopped.
                if (playerState != PcmPlayerImpl.PlayerState.Idle) {
                    releasePlayer()
                }
                initPlayer()
                startPlayer()
            }

            AudioState.STOP -> preStopPlayer()
            else -> {
                // ignore
            }
        }
    }

    /**
     * The listener is cleared before closing, so callbacks raised during the close, onFinish
     * included, reach no one.
     */
    override fun stopConnectAssistant() {
        listener = null
        webSocket.close()
    }

    /**
     * START and STOP signal the listener with an empty audio buffer, and CONTINUE forwards the
     * text to the dispatcher only when dispatch is enabled; every result, whatever its source, is
     * then reported through onAnswer.
     */
    private fun handleAnswer(conversationId: String, result: Pair<AsrSource, String>) {
        when (result.first) {
            AsrSource.START -> {
                listener?.onAudio(conversationId, AudioState.START, ByteArray(0))
            }

            AsrSource.CONTINUE -> {
                if (dispatchEnabled) dispatchAnswer(result.second)
            }

            AsrSource.STOP -> {
                listener?.onAudio(conversationId, AudioState.STOP, ByteArray(0))
            }

            else -> {
                // ignore
            }
        }
        listener?.onAnswer(conversationId, result.second, result.first)
    }

    private fun handleAsrText(conversationId: String, result: Pair<AsrSource, String>) {
        // Only CONTINUE text is dispatched, and only when dispatch is enabled, but the listener
        // receives every result.
        if (result.first == AsrSource.CONTINUE && dispatchEnabled) {
            dispatchAsr(result.second)
        }
        listener?.onSpeechToText(conversationId, result.second, result.first)
    }

    override fun stopPlayAnswerAudio() {
        releasePlayer()
    }

    /**
     * 将 16 位小端 PCM 数据转换为 short 样本，编码为 opus 后发送。
     */
    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    private fun launchOpusEncoder(scope: CoroutineScope, audioChannel: Channel<ByteArray>) {
        // UNDISPATCHED runs the body in the caller's thread up to its first suspension, so
        // consumption starts before this method returns; consumeEach cancels the channel when the
        // loop ends or fails.
        scope.launch(
            globalCoroutineExceptionHandler + Dispatchers.Default, CoroutineStart.UNDISPATCHED
        ) {

            audioChannel.consumeEach { byteArray: ByteArray ->
                val size = byteArray.size
                // Two bytes make one sample, so an odd trailing byte is dropped.
                val shortArray = ShortArray(size / 2)

                for (i in shortArray.indices) {
                    // The low byte is masked to 0..255 and the high byte is shifted into the top
                    // eight bits; for example, bytes 0x34, 0x12 give 0x1234 = 4660, and bytes
                    // 0xFF, 0xFF give -256 or 255 = -1.
                    val smallPart: Short = (byteArray[i * 2].toInt() and 0xFF).toShort()
                    val bigPart: Short = (byteArray[i * 2 + 1].toInt() shl 8).toShort()
                    shortArray[i] = (smallPart.toInt() or bigPart.toInt()).toShort()
                }

                // Empty encoder output is skipped, the same way as in sendOpusAudio.
                val encode = opus.encode(shortArray)
                if (encode.isNotEmpty()) {
                    webSocket.send(encode)
                }
            }
        }
    }
}
