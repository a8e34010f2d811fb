package action

/**
 * Page handlers that native code calls to push device events.
 */
enum class NotifyAction(val eventName: String) {
    NOTIFY_CURRENT_DEVICE("notifyCurrentDevice"),
    NOTIFY_DEVICE_KEY("notifyDeviceKey"),
}
