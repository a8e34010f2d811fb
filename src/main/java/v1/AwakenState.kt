package v1

/** State of the wake word ("Dana") detection run by AwakenService. */
enum class AwakenState {
    /** Listening, nothing detected yet. */
    AWAKEN_STATE_INIT,

    /** The keyword spotter heard the wake word. */
    AWAKEN_STATE_SUCCESS,
}
