/*
 * Names each kind of native data request a web page can make. eventName holds the exact string,
 * and each constant name is that string in upper snake case.
 */
package action

/**
 * The "action" values of the getNativeData bridge command; each names the AudioBridgeHandler
 * method that answers it.
 */
enum class NativeAction(val eventName: String) {
    GET_BAR_HEIGHT("getBarHeight"),
    GET_TOKEN("getToken"),
    GET_USER_INFO("getUserInfo"),
    GET_ALL_BIND_DEVICE("getAllBindDevice"),
    GET_LAST_CONNECT_DEVICE("getLastConnectDevice"),
    /**
     * The same string is also a CommandType value of the notifyNative command. The two enums are
     * separate, so changing one leaves the other as it is.
     */
    RECONNECT_DEVICE("reconnectDevice"),
    PLAY_BASE64_AUDIO("playBase64Audio"),
    GET_APP_INFO_WITH_BLE_CONFIG("getAppInfoWithBleConfig"),
    QUERY_OR_SET_DEVICE_FEATURE("queryOrSetDeviceFeature"),
    OPEN_FILE_SELECTION("openFileSelection"),
    BLUETOOTH_FUNCTION_CONTROL("bluetoothFunctionControl"),
    GET_AUDIO_OUTPUT_DEVICE("getAudioOutputDevice"),
    SET_AUDIO_OUTPUT_DEVICE("setAudioOutputDevice"),
    START_NATIVE_PAGE_FOR_RESULT("startNativePageForResult"),
    SHOW_APP_DIALOG_FOR_RESULT("showAppDialogForResult"),
    HANDLE_LATEST_LANGUAGE("handleLatestLanguage"),
    GET_ALL_MULTI_LANGUAGE("getAllMultiLanguage"),
    MEDIA_PLAYER_CONTROL("mediaPlayerControl"),
}
