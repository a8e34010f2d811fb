/*
 * Wraps one native Opus encoder and one decoder, both created when the object is built, for 16 kHz
 * mono audio in 60 ms frames. encode turns a PCM frame into an Opus packet. decode turns a packet
 * into little-endian 16-bit PCM bytes. Both return an empty array when nothing usable comes out.
 */
package app.voice

import vip.inode.demo.opusaudiodemo.utils.OpusUtils

class OpusCodec {

    companion object {
        private const val SAMPLE_RATE = 16000
        private const val CHANNEL = 1
        /**
         * 60 ms at 16000 Hz is 960 samples, so MAX_ENCODED_SIZE is 1920 bytes.
         */
        private const val FRAME_SIZE = 60 * SAMPLE_RATE / 1000
        private const val MAX_ENCODED_SIZE = 2 * FRAME_SIZE
    }

    private val pcmBuffer = ShortArray(FRAME_SIZE)
    private val encodedBuffer = ByteArray(MAX_ENCODED_SIZE)

    private val encoderHandle: Long = OpusUtils.getInstance()
        .createEncoder(SAMPLE_RATE, CHANNEL, 16000 * CHANNEL * 2).toLong()
    private val decoderHandle: Long = OpusUtils.getInstance().createDecoder(SAMPLE_RATE, CHANNEL)
        .toLong()

    fun decode(data: ByteArray): ByteArray {
        val decodedSamples: Int =
            OpusUtils.getInstance().decode(decoderHandle, data, pcmBuffer)

        if (decodedSamples > 0) {
            val pcmData = ByteArray(decodedSamples * 2)
            for (i in 0 until decodedSamples) {
                val sample = pcmBuffer[i]

                // Bytes are written low byte first: a sample of -2 (0xFFFE) becomes 0xFE, then
                // 0xFF.
                pcmData[i * 2] = (sample.toInt() and 0xff).toByte() // 低8位
                pcmData[i * 2 + 1] = (sample.toInt() shr 8 and 0xff).toByte() // 高8位
            }
            return pcmData
        }

        return ByteArray(0)
    }

    fun encode(data: ShortArray): ByteArray {
        try {
            val encodedSize =
                OpusUtils.getInstance().encode(encoderHandle, data, 0, encodedBuffer)
            if (encodedSize > 0) {
                val encoded: ByteArray = encodedBuffer.copyOf(encodedSize)
                var allZero = true
                for (i in data.indices) {
                    if (data[i].toInt() != 0) {
                        allZero = false
                        break
                    }
                }

                // A frame whose samples are all zero is still encoded, but the packet is dropped.
                // Silence therefore yields an empty array, just like an encoder error.
                return if (allZero) ByteArray(0) else encoded
            } else {
                return ByteArray(0)
            }
        } catch (e: Exception) {
            return ByteArray(0)
        }
    }
}
