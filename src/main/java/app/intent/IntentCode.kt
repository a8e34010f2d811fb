/*
 * Maps the assistant's function-call code strings to constants, with code as the only field. A
 * lookup by incoming string has to compare against code, because the constant names are upper
 * case. The constants are mostly grouped by feature: chat roles, camera, headset and transparent
 * modes, music playback, app and query actions, and volume settings.
 */
package app.intent

/**
 * The intent codes of the assistant's function calls (`AIMappingEntity.code`, the `id` of a
 * `function_call` message); each code is the member's name in lower case.
 */
enum class IntentCode(val code: String) {
    /**
     * One constant per chat role the assistant can switch to.
     */
    CHAT_ROLE_A_ZHE("chat_role_a_zhe"),
    CHAT_ROLE_LAO_CAI("chat_role_lao_cai"),
    CHAT_ROLE_MIN_ER("chat_role_min_er"),
    CHAT_ROLE_PETER("chat_role_peter"),
    CHAT_ROLE_TINA("chat_role_tina"),
    CHAT_ROLE_XIAO_QI("chat_role_xiao_qi"),
    CLEAN_APP("clean_app"),
    CLOSE_ASSISTANT("close_assistant"),
    CLOSE_CAMERA("close_camera"),
    FLIP_CAMERA("flip_camera"),
    FRONT_CAMERA("front_camera"),
    REAR_CAMERA("rear_camera"),
    RECORD_CAMERA("record_camera"),
    OPEN_APP_CAMERA("open_app_camera"),
    TAKE_PICTURE_CAMERA("take_picture_camera"),
    TAKE_PICTURE_FRONT_CAMERA("take_picture_front_camera"),
    OPEN_HEADSET_MODE("open_headset_mode"),
    CLOSE_HEADSET_MODE("close_headset_mode"),
    OPEN_TRANSPARENT_MODE("open_transparent_mode"),
    CLOSE_TRANSPARENT_MODE("close_transparent_mode"),
    /**
     * Music playback controls, listed in the order play, pause, continue, stop, next, previous.
     */
    PLAY_MUSIC("play_music"),
    PAUSE_MUSIC("pause_music"),
    CONTINUE_MUSIC("continue_music"),
    STOP_MUSIC("stop_music"),
    NEXT_MUSIC("next_music"),
    PREVIOUS_MUSIC("previous_music"),
    DRAINAGE_APP("drainage_app"),
    FIND_EARPHONES("find_earphones"),
    OPEN_APP_DEVICE_MANAGEMENT("open_app_device_management"),
    OPEN_APP_SYNCHRONOUS_TRANSLATE("open_app_synchronous_translate"),
    OPEN_PHONE("open_phone"),
    QUERY_STOCK("query_stock"),
    QUERY_WEATHER("query_weather"),
    SET_EQ_SOUND("set_eq_sound"),
    /**
     * Volume changes: two relative steps, the two bounds and one explicit value.
     */
    SOUND_SETTINGS_INCREASE("sound_settings_increase"),
    SOUND_SETTINGS_DECREASE("sound_settings_decrease"),
    SOUND_SETTINGS_MAX("sound_settings_max"),
    SOUND_SETTINGS_MIN("sound_settings_min"),
    SOUND_SETTINGS_SET_VALUE("sound_settings_set_value")
}
