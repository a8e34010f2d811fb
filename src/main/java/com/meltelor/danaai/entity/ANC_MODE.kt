/*
 * ANC modes with their Int codes: close, open, transparency, four levels.
 */
package com.meltelor.danaai.entity

enum class ANC_MODE(val value: Int) {
    ANC_CLOSE(0x00),

    ANC_OPEN(0x01),

    ANC_TRANSPARENCY(0x02),

    ANC_LEVEL1(0x10),
    ANC_LEVEL2(0x20),
    ANC_LEVEL3(0x30),
    ANC_LEVEL4(0x40);
}
