/*
 * Names a set of device key actions, each paired with the single byte held in key; the codes are
 * distinct but not contiguous, with a gap after APP_KEY_ANC.
 */
package com.meltelor.danaai.entity

enum class BLEDeviceKey(val key: Byte) {
    APP_KEY_NONE(0x00),
    APP_KEY_PICK_UP(0x01),
    APP_KEY_RJCT_CALL(0x02),
    APP_KEY_END_CALL(0x03),
    APP_KEY_RETURN_CALL(0x04),
    APP_KEY_CNCL_CALL(0x05),
    APP_KEY_SIRI(0x06),
    APP_KEY_PREV(0x07),
    APP_KEY_NEXT(0x08),
    APP_KEY_VOL_UP(0x09),
    APP_KEY_VOL_DOWN(0x0A),
    APP_KEY_PLAY_PAUSE(0x0B),
    APP_KEY_GAME_MODE(0x0C),
    APP_KEY_ANC(0x0D),
    APP_KEY_ASSISTANT(0x20),
    APP_KEY_CTR(0x21),
    APP_KEY_SI(0x22);
}
