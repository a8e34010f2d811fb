package app.audio

/**
 * Stage of a spoken answer's audio stream.
 */
enum class AudioState {
    START,
    PLAYING,
    STOP,
    RELEASE
}
