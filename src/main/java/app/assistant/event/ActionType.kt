package app.assistant.event

/**
 * What an assistant instruct asks of its target (music, volume, headset mode ...).
 */
enum class ActionType {
    NONE,
    PLAY,
    NEXT,
    PREVIOUS,
    PAUSE,
    RESUME,
    STOP,
    OPEN,
    CLOSE,
    INCREASE,
    DECREASE,
    MAX,
    MIN,
    SET
}
