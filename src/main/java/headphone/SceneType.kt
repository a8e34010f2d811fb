package headphone

/**
 * What the earphone audio currently serves: GApp.currScene is AI_ASSISTANT by default and
 * SIMULTANEOUS_INTERPRETATION while SimultaneousTranslationActivity is open.
 */
enum class SceneType {
    AI_ASSISTANT,
    SIMULTANEOUS_INTERPRETATION
}
