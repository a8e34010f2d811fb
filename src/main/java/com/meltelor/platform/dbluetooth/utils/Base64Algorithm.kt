/*
 * Converts between byte arrays and standard Base64 text (A–Z, a–z, 0–9, '+', '/', with '='
 * padding). encode packs each three-byte group into a 24-bit value and emits four alphabet
 * characters. decode removes every '=' and reverses this four characters at a time.
 */
package com.meltelor.platform.dbluetooth.utils

import java.io.IOException

/**
 * Base64 算法库
 */
object Base64Algorithm {

    private val base64Chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray()

    /**
     * 将字节数组编码为 Base64
     * @param input 要编码的字节数组
     * @return 编码后的字符串
     */
    fun encode(input: ByteArray): String {
        val sb = StringBuilder()
        val length = input.size

        for (i in 0 until length step 3) {
            val octet1 = input[i].toInt() and 0xFF
            val octet2 = if (i + 1 < length) input[i + 1].toInt() and 0xFF else 0
            val octet3 = if (i + 2 < length) input[i + 2].toInt() and 0xFF else 0

            // Missing trailing bytes count as zero. For example, the single byte 0x4D gives triple
            // 0x4D0000 and six-bit indexes 19 and 16, so the lines below append "TQ" and then two
            // '=' because i+1 and i+2 are past the end.
            val triple = (octet1 shl 16) or (octet2 shl 8) or octet3

            sb.append(base64Chars[(triple shr 18) and 0x3F])
            sb.append(base64Chars[(triple shr 12) and 0x3F])
            sb.append(if (i + 1 < length) base64Chars[(triple shr 6) and 0x3F] else '=')
            sb.append(if (i + 2 < length) base64Chars[triple and 0x3F] else '=')
        }

        return sb.toString()
    }

    /**
     * 将 Base64 字符串解码为字节数组
     * @param input 要解码的 Base64 字符串
     * @return 解码后的字节数组
     */
    @Throws(IOException::class)
    fun decode(input: String): ByteArray {
        val sb = StringBuilder()
        input.forEach { char ->
            if (char != '=') sb.append(char)
        }
        val cleanedInput = sb.toString()

        val length = cleanedInput.length
        val result = mutableListOf<Byte>()

        // With padding removed, a final group may hold two or three characters, which yield one or
        // two bytes. "TQ" rebuilds 19<<18 | 16<<12, whose top byte is 0x4D.
        for (i in 0 until length step 4) {
            val enc1 = base64Chars.indexOf(cleanedInput[i]) shl 18
            val enc2 = base64Chars.indexOf(cleanedInput[i + 1]) shl 12
            val enc3 = if (i + 2 < length) base64Chars.indexOf(cleanedInput[i + 2]) shl 6 else 0
            val enc4 = if (i + 3 < length) base64Chars.indexOf(cleanedInput[i + 3]) else 0

            val decoded = enc1 or enc2 or enc3 or enc4

            result.add(((decoded shr 16) and 0xFF).toByte())
            if (i + 2 < length) result.add(((decoded shr 8) and 0xFF).toByte())
            if (i + 3 < length) result.add((decoded and 0xFF).toByte())
        }

        return result.toByteArray()
    }
}
