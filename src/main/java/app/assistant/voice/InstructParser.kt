package app.assistant.voice

import app.assistant.event.AssistantEvent
import org.json.JSONException

interface InstructParser : BaseService {
    /**
     * Declared to throw JSONException, so Java callers must handle it.
     */
    @Throws(JSONException::class)
    fun parseInstruct(sessionId: String, instructString: String): AssistantEvent
}
