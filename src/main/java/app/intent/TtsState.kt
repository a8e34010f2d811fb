package app.intent

/**
 * The `state` field of a `tts` message from the assistant websocket.
 */
enum class TtsState(val type: String) {
    START("start"),
    STOP("stop"),
    SENTENCE_START("sentence_start"),
    SENTENCE_END("sentence_end")
}
