/*
 * Formats a byte as two uppercase hex digits; -1 gives FF.
 */
package com.meltelor.danaai.module.bluetooth.viewmodel

private object HexByteFormatter : (Byte) -> CharSequence {

    override fun invoke(byte: Byte): CharSequence {
        return String.format("%02X", byte)
    }
}
