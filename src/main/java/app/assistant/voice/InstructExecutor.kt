package app.assistant.voice

import app.assistant.event.AssistantEvent

interface InstructExecutor : BaseService {
    /**
     * The result is nullable; when present it pairs a flag with a deferred Boolean check.
     */
    suspend fun executeInstruct(assistant: VoiceAssistant, instruct: AssistantEvent): Pair<Boolean, (() -> Boolean)>?
}
