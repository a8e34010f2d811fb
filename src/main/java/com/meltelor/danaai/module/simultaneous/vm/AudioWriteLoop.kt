/*
 * Feeds incoming audio chunks into a BleAudioRecorder decode session and passes each decoded chunk
 * on to a second channel. It suspends until the input channel closes or the caller is cancelled,
 * then stops the decoder.
 */
package com.meltelor.danaai.module.simultaneous.vm

import app.audio.BleAudioRecorder
import com.jieli.jl_audio_decode.opus.OpusManager
import com.jieli.jl_audio_decode.opus.DecodeCallback
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consume

suspend fun AudioWriteLoop(channel: Channel<ByteArray>, decodeChannel: Channel<ByteArray>) {
    val decoder = BleAudioRecorder()
    decoder.startDecode(
        OpusManager(),
        object : DecodeCallback {
            override fun onDecodeStream(data: ByteArray) {
                // trySend does not suspend inside the callback, and its result is ignored, so a
                // chunk that cannot be queued is dropped.
                decodeChannel.trySend(data)
            }

            override fun onComplete(outFilePath: String) {}

            override fun onError(code: Int, message: String) {}

            override fun onStart() {
            }
        })

    // 把收到的音频数据逐个写入解码器
    try {
        channel.consume {
            for (value in this) {
                decoder.writeAudioByte(value)
            }
        }
    } finally {
        // Registered after consume has cancelled the channel, also when the loop itself was
        // cancelled, so stopDecode runs at once.
        channel.invokeOnClose {
            decoder.stopDecode()
        }
    }
}
