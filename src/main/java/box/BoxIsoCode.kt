package box

/**
 * Language codes of the AI box: the byte the box sends at [7] of BOX_SET_ORIGINAL_ISO /
 * BOX_SET_TARGET_ISO, and the ISO code the assistant and translation services take.
 * Only the two languages the box screen works with (its defaults) are listed.
 */
enum class BoxIsoCode(val code: Byte, val iso: String) {
    ZH(0x00, "ZH"),
    EN(0x01, "EN"),
}
