package app.instruction

import app.assistant.voice.AudioChannels
import app.audio.BleAudioRecorder
import com.jieli.jl_audio_decode.opus.OpusManager
import com.jieli.jl_audio_decode.opus.DecodeCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * Decodes Opus-compressed BLE audio to raw PCM,
 * with lifecycle tied to a session identifier.
 */
class OpusStreamDecoder : AudioChannels {
    /**
     * One PCM channel per session id. Starting again with an id already in use replaces its entry,
     * and callbacks for that id then feed the new channel.
     */
    private val channelsBySession = mutableMapOf<String, Channel<ByteArray>>()


    fun startRecording(sessionId: String): BleAudioRecorder {
        val decoder = BleAudioRecorder()

        decoder.startDecode(OpusManager(), object : DecodeCallback {
            override fun onStart() {
            }

            override fun onDecodeStream(data: ByteArray) {
                // The channel is looked up per chunk, so output goes to whatever channel is
                // registered now. trySend never blocks the decode callback: a chunk is dropped if
                // the buffer is full or the channel is closed.
                channelsBySession[sessionId]?.trySend(data)
            }

            override fun onComplete(outFilePath: String) {
                // Closing the PCM channel lets its consumers' loops finish.
                channelsBySession.remove(sessionId)?.close()
            }

            override fun onError(code: Int, message: String) {
            }
        })

        return decoder
    }


    override fun createAudioChannel(): Channel<ByteArray> = Channel(Channel.BUFFERED)

    override fun decodeHeadsetAudio(): Channel<ByteArray> {
        return createAudioChannel()
    }

    /**
     * Starts the BLE Opus decode flow for the given [sessionId].
     * Creates a channel registered in [channelsBySession] and streams
     * incoming [opusChannels] into a PCM stream. Cleanup is tied to
     * the [opusChannels] lifecycle: when it closes, recording stops.
     *
     * The receiver scope (e.g. a ViewModel scope) is used for launching the pipeline.
     *
     * @param sessionId Unique session identifier used as key
     * @param opusChannels Incoming Opus data; closing it triggers decode stop
     * @return Channel<ByteArray> of decoded PCM data
     */
    override fun CoroutineScope.startOpusDecode(
        sessionId: String,
        opusChannels: Channel<ByteArray>
    ): Channel<ByteArray>? {
        // Register a fresh channel for this session
        channelsBySession[sessionId] = createAudioChannel()
        //create ble recorder
        val recorder = startRecording(sessionId)
        // Launch coroutine bound to scope
        launch (Dispatchers.Default + globalCoroutineExceptionHandler,CoroutineStart.UNDISPATCHED ) {
            // This suspends until the caller closes opusChannels.
            try {
                opusChannels.consumeEach { opusChunk ->
                    recorder.writeAudioByte(opusChunk)

                }
            } finally {
                // The channel is already closed when this is registered, so the handler runs at once
                // and stops the decoder.
                opusChannels.invokeOnClose {
                    recorder.stopDecode()
                }
            }

        }

        // Return the channel for this session
        return channelsBySession[sessionId]
    }
}
