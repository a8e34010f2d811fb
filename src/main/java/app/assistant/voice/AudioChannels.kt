package app.assistant.voice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

interface AudioChannels : BaseService {
    fun createAudioChannel(): Channel<ByteArray>

    fun decodeHeadsetAudio(): Channel<ByteArray>

    /**
     * The result is nullable, so callers must handle the case where no decoded channel is
     * returned.
     */
    fun CoroutineScope.startOpusDecode(sessionId: String, opusChannels: Channel<ByteArray>): Channel<ByteArray>?
}
