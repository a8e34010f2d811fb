package app.audio

import com.jieli.jl_audio_decode.opus.DecodeCallback
import com.jieli.jl_audio_decode.opus.OpusManager
import com.jieli.jl_audio_decode.opus.model.OpusOption

/**
 * Feeds the earphone's BLE audio (headerless Opus packets) to an [OpusManager] decode stream; the
 * decoded PCM reaches the callback given to [startDecode].
 */
class BleAudioRecorder {
    private var opusManager: OpusManager? = null

    fun startDecode(manager: OpusManager, callback: DecodeCallback) {
        opusManager = manager
        manager.startDecodeStream(OpusOption().setHasHead(false), callback)
    }

    fun writeAudioByte(data: ByteArray) {
        opusManager?.writeAudioStream(data)
    }

    fun stopDecode() {
        opusManager?.run {
            stopDecodeStream()
            release()
        }
        opusManager = null
    }
}
