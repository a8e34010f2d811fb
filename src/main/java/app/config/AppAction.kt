package app.config

/**
 * The app's own screens and features an assistant instruct can open.
 */
enum class AppAction {
    CLEAN,
    DRAINAGE,
    FIND,
    EQ,
    DEVICE_MANAGEMENT,
    SYNCHRONOUS_TRANSLATE,
    CAMERA
}
