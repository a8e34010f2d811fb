package app.config

/**
 * The earphone's listening modes: noise cancelling and transparency.
 */
enum class HeadsetMode {
    ANC,
    TRANSPARENT
}
