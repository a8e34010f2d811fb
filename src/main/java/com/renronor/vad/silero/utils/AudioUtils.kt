/*
 * Converts signed 16-bit PCM audio, given as little-endian bytes or as shorts, to floats divided
 * by 32767, and counts how many frames fit in a duration.
 */
package com.renronor.vad.silero.utils

object AudioUtils {
    fun getFramesCount(sampleRate: Int, frameSize: Int, durationMs: Int): Int {
        // Frame length in ms is frameSize / (sampleRate / 1000) in integer math. At 16000 Hz with
        // 512-sample frames that is 512 / 16 = 32 ms, so 1000 ms gives 31 frames. A sampleRate
        // under 1000 gives zero and makes the division throw ArithmeticException.
        return durationMs / (frameSize / (sampleRate / 1000))
    }

    fun toFloatArray(audio: ByteArray): FloatArray {
        // 输入PCM为有符号16位整数（小端）-> 转换到 [-1f, 1f]
        val sampleCount = audio.size / 2
        val floatAudio = FloatArray(sampleCount)
        var index = 0
        var floatIndex = 0
        // An odd trailing byte is skipped.
        while (index + 1 < audio.size) {
            val lo = audio[index].toInt() and 0xFF
            // The byte sign-extends, and toShort keeps the low 16 bits, so bytes 0x00 and 0x80
            // give -32768.
            val hi = audio[index + 1].toInt() shl 8
            val value = (lo or hi).toShort()
            floatAudio[floatIndex++] = value / 32767.0f
            index += 2
        }
        return floatAudio
    }

    fun toFloatArray(audio: ShortArray): FloatArray {
        val floatAudio = FloatArray(audio.size)
        for (i in audio.indices) {
            floatAudio[i] = audio[i] / 32767.0f
        }
        return floatAudio
    }
}
