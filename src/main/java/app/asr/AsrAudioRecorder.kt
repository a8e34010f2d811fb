/*
 * Records microphone audio as PCM chunks, streams them to a per-session speech-recognition socket
 * and hands the recognition results back to the caller on a channel. startAudioRecordAsr runs a
 * coroutine in the caller's scope that builds the recorder and its audio channel, registers the
 * channel in sessions, passes it to startWebSocketChannel, forwards the socket's results and runs
 * the read loop on the IO dispatcher. The recording flag is shared by all of this: it blocks a
 * second start and keeps the read loop going. Closing a session's audio channel stops and releases
 * the recorder and clears the flag.
 */
package app.asr

import android.Manifest
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.annotation.RequiresPermission
import com.meltelor.danaai.GApp
import com.meltelor.danaai.command.entity.ProxyAudioRecordBean
import com.meltelor.danaai.entity.ASREntity
import errorlog.LoggingExceptionHandler
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.webrtc.audio.JavaAudioDeviceModule
import timber.log.Timber

object AsrAudioRecorder : AbstractAsrSocket() {


    private var audioRecord: AudioRecord? = null
    /**
     * Volatile because the read loop on an IO thread polls this flag while stopSession or
     * closeAllChannels clear it from other threads.
     */
    @Volatile
    private var recording = false
    /**
     * Lets a read in recordAndSend and the stop/release in the channel's close handler run only
     * one at a time, so a read never runs on a recorder that is being released.
     */
    private val recordLock = Any()
    private var job: Job? = null
    /**
     * Maps a session id to its audio channel. The entry is added when the start coroutine runs and
     * removed when that coroutine completes.
     */
    private val sessions = mutableMapOf<String, Channel<ByteArray>>()

    /**
     * Only logs each WebRTC recorder error as a warning; the start error code is not included in
     * the log line.
     */
    class AudioRecordErrorLogger : JavaAudioDeviceModule.AudioRecordErrorCallback {
        override fun onWebRtcAudioRecordError(errorMessage: String?) {
            Timber.w("AudioRecord error: $errorMessage")
        }

        override fun onWebRtcAudioRecordInitError(errorMessage: String?) {
            Timber.w("AudioRecord init error: $errorMessage")
        }

        override fun onWebRtcAudioRecordStartError(
            errorCode: JavaAudioDeviceModule.AudioRecordStartErrorCode, errorMessage: String?
        ) {
            Timber.w("AudioRecord start error: $errorMessage")
        }
    }

    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    private fun createAudioRecordChannel(bean: ProxyAudioRecordBean): Channel<ByteArray> {
        // Sets the flag before the recorder exists, so a second caller is refused even while the
        // first is still being set up.
        if (recording) throw IllegalStateException("Already recording")
        recording = true
        val channel = Channel<ByteArray>(Channel.BUFFERED)
        // An existing recorder is reused; a new one is built only when none is held.
        if (audioRecord == null) {
            try {
                // A null aec counts as false; with aec the VOICE_COMMUNICATION source is used
                // instead of the plain MIC source.
                if (bean.aec == true) {


                    JavaAudioDeviceModule.builder(GApp.ins)
                            .setUseHardwareAcousticEchoCanceler(false)
                            .setUseHardwareNoiseSuppressor(false)
                            .setAudioRecordErrorCallback(AudioRecordErrorLogger())
                            .createAudioDeviceModule()



                    audioRecord = AudioRecord(
                        MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                        SAMPLE_RATE,
                        CHANNEL,
                        AUDIO_FORMAT,
                        SEND_SIZE
                    )


                } else {
                    audioRecord = AudioRecord(
                        MediaRecorder.AudioSource.MIC,
                        SAMPLE_RATE,
                        CHANNEL,
                        AUDIO_FORMAT,
                        SEND_SIZE
                    )
                }


            } catch (e: IllegalStateException) {
                // The original exception is not attached as the cause of the one rethrown here.
                throw IllegalStateException("create audio record fail")
            }
        }

        // Runs once, whenever the channel is closed: by stopSession, by closeAllChannels or by the
        // read loop on error. Errors from stop on a recorder that never started are ignored, and
        // the field is set to null so the next session builds a fresh recorder.
        channel.invokeOnClose {
            Timber.d("AudioRecordChannel invokeOnClose createAudioRecordChannel")
            job?.cancel()
            synchronized(recordLock) {
                try {
                    audioRecord?.stop()
                    audioRecord?.release()
                } catch (e: Exception) {
                }
                audioRecord = null
            }
            recording = false

        }
        return channel
    }

    override fun changeParams(sessionId: String, asrParams: Map<String, Any>): Boolean {
        // Unknown session ids return false. For a known id, the stored params are merged with the
        // new ones, and new keys win. Example: stored {language_id: en} with {language_id: fr, x:
        // 1} gives {language_id: fr, x: 1}.
        val changeParams = if (sessions.containsKey(sessionId)) {
            (asrParamsMap[sessionId]?.takeIf { it.isNotEmpty() }?.toMutableMap()
                ?: mutableMapOf()).apply {
                asrParams.forEach { (k, v) ->
                    put(k, v)
                }
            }
        } else null ?: return false
        val message = getMessage(
            true, sessionId, changeParams
        )
        // Returns true even when no socket is held for this id, because the send is skipped
        // silently.
        mWebSockets[sessionId]?.send(message)
        return true
    }


    private fun CoroutineScope.forwardAsrChannels(
        channelWebSocket: Channel<ASREntity>,
        channelResult: Channel<ASREntity>
    ) {
        launch(Dispatchers.Default + LoggingExceptionHandler(10014)) {
            try {
                channelWebSocket.consumeEach {
                    channelResult.send(it)
                    // A result with state 3 or 4 is still passed on first; closing the channel
                    // afterwards ends consumeEach once the buffered items are consumed.
                    if (it.state == 3 || it.state == 4) {
                        channelWebSocket.close()
                    }
                }
            } catch (e: Exception) {
                channelWebSocket.close()
                stopAudioRecord()
            }
        }.invokeOnCompletion {
            Timber.d("webSocketChannel invokeOnClose startAudioRecordAsr")
            channelResult.close()
        }
    }

    private suspend fun Channel<ByteArray>.recordAndSend(filePath: String?) {
        audioRecord?.startRecording()
        // If the file cannot be opened, recording goes on without saving to a file.
        val outputStream = filePath?.let {
            try {
                FileOutputStream(it)
            } catch (e: Exception) {
                null
            }
        }
        try {
            while (recording) {
                val buffer = ByteArray(SEND_SIZE)
                // A null recorder yields 0, and negative error codes are also skipped by the check
                // below.
                val read = synchronized(recordLock) { audioRecord?.read(buffer, 0, SEND_SIZE) } ?: 0

                if (read > 0) {
                    // Trims the chunk to the bytes actually read. Example: if read returns 640,
                    // only those 640 bytes are written and sent.
                    val data = buffer.copyOf(read)
                    withContext(Dispatchers.IO) {

                        outputStream?.write(data) // Save audio to file
                    }
                    // Suspends while the buffered channel is full. It throws once the channel is
                    // closed, which leads to the catch below.
                    send(data) // Send to channel

                }
            }
        } catch (e: Exception) {
            close()
        } finally {
            // Flushes and closes the file on every exit, including cancellation.
            withContext(Dispatchers.IO) {
                outputStream?.flush()
                outputStream?.close()  // Close the file
            }
        }

    }

    fun closeAllChannels() {
        // Clears the flag first so the read loop stops. Closing each channel then runs its release
        // handler.
        recording = false
        sessions.forEach { (_, channel) ->
            channel?.close()
        }
        sessions.clear()
    }

    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    suspend fun startAudioRecordAsr(
        scope: CoroutineScope, recordBean: ProxyAudioRecordBean, useFilePath: String? = null
    ): Channel<ASREntity>? {
        // Returns null instead of starting a second session.
        if (recording) return null
        val channelResult = Channel<ASREntity>(Channel.BUFFERED)
        val sessionId = GApp.ins?.user?.userId + System.currentTimeMillis()
        // Becomes true only if this call passed the second check, so the completion handler clears
        // the flag only for the session that set it.
        var ownsRecorder = false
        scope.launch {
            // Checked again because the launched body can run after another start has already
            // begun.
            if (recording) return@launch
            ownsRecorder = true
            val audioChannel = createAudioRecordChannel(recordBean)
            sessions[sessionId] = audioChannel
            val channelWebSocket =
                startWebSocketChannel(this, sessionId, recordBean, useFilePath, audioChannel)
            forwardAsrChannels(channelWebSocket, channelResult)
            launch(Dispatchers.IO + LoggingExceptionHandler(10014)) {
                audioChannel.recordAndSend(useFilePath)
            }
        }.invokeOnCompletion {
            Timber.d("job invokeOnClose startAudioRecordAsr")
            sessions.remove(sessionId)
            if (ownsRecorder) recording = false
            channelResult.close()
        }
        return channelResult
    }

    /**
     * @param scope 协程上下文
     */
    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    suspend fun startDefaultAudioRecordAsr(
        scope: CoroutineScope,
        isoCode: String,
        useFilePath: String? = null
    ): Channel<ASREntity>? {
        // Puts the language both in the URL query and in asrParams, with the start command.
        return startAudioRecordAsr(
                scope, ProxyAudioRecordBean(
            url = "${GApp.ins.asrHost}?language_id=$isoCode",
            asrParams = mapOf("language_id" to isoCode),
            cmd = "start"
        ), useFilePath
        )
    }

    /**
     * Does nothing here; the recorder is released by the audio channel's close handler.
     */
    override fun stopAudioRecord() {

    }

    fun stopAllSession() {

        closeAllChannels()
        stopAudioRecord()
    }

    fun stopSession(sessionId: String): Boolean {
        if (sessions.containsKey(sessionId)) {
            // Clears the shared flag, which ends the single read loop. The session's map entry is
            // removed later by the completion handler.
            recording = false
            sessions[sessionId]?.close()

            return true
        }
        return false
    }

}
