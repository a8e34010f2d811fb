package assistant2

/**
 * The view the home assistant popup shows; the main view models hold the active one (null = idle).
 */
enum class AssistantViewType {
    VIEW_TYPE_AWAKEN,
    VIEW_TYPE_ASSISTANT_INIT,
    VIEW_TYPE_ASSISTANT_WAIT,
    VIEW_TYPE_ASSISTANT_SPEAK,
    VIEW_TYPE_CONNECTED_DEVICE,
    VIEW_TYPE_DEVICE_LOW_BATTERY,
    VIEW_TYPE_SWITCH_DEVICE,
}
