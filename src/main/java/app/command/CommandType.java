package app.command;

/**
 * The "action" values of the notifyNative bridge command. FinishPageCmd carries the name of the
 * FinishPage command; the others name the NativeBridgeHandler method that answers them.
 */
public enum CommandType {
    FinishPageCmd("FinishPage"),
    LOGOUT("logout"),
    STOP_STREAM_CALL("stopStreamCall"),
    OPEN_EXTERNAL_BROWSER("openExternalBrowser"),
    REFRESH_TOKEN("refreshToken"),
    REQUEST_RECORDING_RIGHTS("requestRecordingRights"),
    START_NATIVE_PAGE("startNativePage"),
    SHOW_APP_DIALOG("showAppDialog"),
    KEEP_SCREEN_STATE("keepScreenState"),
    ASR_RECORD_CONTROL("asrRecordControl"),
    RECONNECT_DEVICE("reconnectDevice");

    private final String eventName;

    CommandType(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
