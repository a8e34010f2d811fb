package playback

/**
 * Playback state of the music app, as the player reports it.
 */
enum class PlayState {
    IDLE,
    STARTED,
    PAUSED,
    STOPPED
}
