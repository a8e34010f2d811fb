package app.protocol

/**
 * The `state` field of a `listen` message (and the reason of an `abort`).
 */
enum class ListenState(val value: String) {
    STOP("stop"),
    DETECT("detect"),
    USER_INTERRUPTED("user_interrupted")
}
