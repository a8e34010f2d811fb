package protocol

/**
 * The `type` field of the assistant websocket's JSON messages.
 */
enum class MessageType(val type: String) {
    HELLO("hello"),
    TTS("tts"),
    ASR("asr"),
    STT("stt"),
    STT_OFFLINE("stt-offline"),
    STT_FINAL("stt-final"),
    LLM("llm"),
    FUNCTION_CALL("function_call"),
    PLAY_MUSIC("play_music"),
    ABORT("abort"),
    START("start")
}
