package app.audio

/**
 * Where a piece of recognised or answered text stands in its sentence.
 */
enum class AsrSource {
    START,
    CONTINUE,
    STOP,
    FINISH,
    UNKNOWN
}
