package app.assistant.voice

import app.assistant.event.AssistantEvent
import app.audio.AsrSource
import app.audio.AudioState

interface AssistantCallback {
    fun onAssistantHello(sessionId: String)

    fun onAnswer(sessionId: String, answer: String, state: AsrSource)

    fun onSpeechToText(sessionId: String, text: String, state: AsrSource)

    fun onAudio(sessionId: String, state: AudioState, data: ByteArray)

    fun onEmotion(sessionId: String, message: String)

    fun onInstruct(sessionId: String, instruct: AssistantEvent)

    fun onInit(sessionId: String)

    fun onStart(sessionId: String)

    fun onFinish(sessionId: String)

    fun onError(sessionId: String, code: Int, message: String)

    /**
     * retryCount tells the receiver which reconnect attempt is under way.
     */
    fun onReconnecting(sessionId: String, retryCount: Int)

}
