package app.protocol

/**
 * The `type` field of the JSON messages the client sends on the assistant websocket.
 */
enum class MessageType2(val value: String) {
    ABORT("abort"),
    LISTEN("listen"),
    PLAY_TEXT("play_text"),
    CHANGE_EXTEND_PARAMS("change_extend_params")
}
