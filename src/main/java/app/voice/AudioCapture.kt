/*
 * Captures microphone PCM with an AudioRecord and streams it as ShortArray chunks into a coroutine
 * Channel. initRecord creates the recorder first. startRecord then suspends in a loop that reads
 * into a shared buffer and sends a copy of each non-empty read until recording is cleared.
 * pauseRecord releases the recorder and resumeRecord builds and starts a new one, while the reader
 * waits on the lock's Condition. stopRecord releases everything, clears both flags and wakes the
 * reader so the loop can end.
 */
package app.voice

import android.Manifest
import android.annotation.SuppressLint
import android.media.AudioRecord
import androidx.annotation.RequiresPermission
import kotlinx.coroutines.channels.Channel
import timber.log.Timber
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class AudioCapture(
    private val audioSource: Int,
    private val sampleRate: Int,
    private val channelConfig: Int,
    private val audioFormat: Int
) {

    private var audioRecord: AudioRecord? = null
    private var recording = false

    private var paused = false

    val isPaused: Boolean
        get() = this.paused

    val isRecording: Boolean
        get() = recording


    /**
     * This is computed once, at construction. For unsupported parameters AudioRecord returns a
     * negative error code, the constructor in initRecord then throws, and initRecord returns
     * false.
     */
    private val minBufferSize: Int =
        AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)


    /**
     * 960 samples is the same length as OpusCodec's frame, 60 ms at 16 kHz mono. resumeRecord
     * swaps in a fresh array.
     */
    private var buffer = ShortArray(960)

    // 锁与等待条件
    private val lock = ReentrantLock()
    private val condition: Condition = lock.newCondition()

    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    fun initRecord(): Boolean {
        if (audioRecord == null) {
            // Call this before startRecord. Without a recorder the reader waits and nothing is
            // sent.
            try {
                audioRecord = AudioRecord(
                    audioSource,
                    sampleRate,
                    channelConfig,
                    audioFormat,
                    minBufferSize
                )
            } catch (e: Exception) {
                Timber.tag("TAG_ASSISTANT").e(e)
            }
        }
        return audioRecord != null
    }

    fun pauseRecord() {
        lock.withLock {
            // paused is set before the recorder is torn down, so the reader blocks on its next
            // pass through the lock.
            if (recording && !paused) {
                paused = true
                // 停止并释放系统录音
                try {
                    // Only an initialized recorder is stopped. stop and release are guarded
                    // separately so that release still runs if stop throws, and the finally drops
                    // the reference either way.
                    audioRecord?.takeIf { it.state == AudioRecord.STATE_INITIALIZED }
                        ?.apply {
                            try {
                                stop()
                            } catch (_: Throwable) {
                            }
                            try {
                                release()
                            } catch (_: Throwable) {
                            }
                        }
                } finally {
                    audioRecord = null
                }
                Timber.tag("TAG_ASSISTANT").d("Recording paused.")
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun resumeRecord() {
        lock.withLock {
            if (recording && paused) {
                paused = false
                try {
                    // 重置缓冲区
                    buffer = ShortArray(960)
                    // 重新创建并启动系统录音
                    initRecord()
                    // 重启录音
                    audioRecord?.startRecording()
                    Timber.tag("TAG_ASSISTANT").d("Recording resumed with cleared buffer.")
                } catch (e: Exception) {
                    Timber.tag("TAG_ASSISTANT").e("AudioRecord restart error: $e")
                }
                // 通知读线程继续读取
                condition.signalAll()
            }
        }
    }


    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    suspend fun startRecord(
        pcmChannel: Channel<ShortArray>,
        filePath: String? = null
    ) {
        // A second call while already recording returns at once, so only one reader loop runs.
        if (recording) return
        recording = true
        try {
            audioRecord?.startRecording()
        } catch (_: Exception) {
            // A failed start cleans up and returns quietly. Any other Throwable is rethrown after
            // the same cleanup.
            stopRecord()
            return
        } catch (e: Throwable) {
            stopRecord()
            throw e
        }
        try {
            while (recording) {
                lock.withLock {
                    while (paused || (recording && audioRecord == null)) {
                        // The reader waits here while paused or without a recorder and is woken
                        // by the signalAll of resumeRecord or stopRecord.
                        condition.await()
                    }
                }
                // 从麦克风读取
                val num = audioRecord?.read(buffer, 0, buffer.size) ?: 0
                // read returns zero or a negative error code when it got no samples, and those
                // results are skipped.
                if (num > 0) {
                    // The copy is needed because the next read reuses buffer while the receiver
                    // may still hold the array that was sent.
                    val out = buffer.copyOf()
                    pcmChannel.send(out)
                }
            }
        } catch (_: Exception) {

        } finally {
            // The recorder is released here whether the loop ended through stopRecord, an
            // exception or cancellation.
            stopRecord()
        }
    }

    fun stopRecord() {
        try {
            audioRecord?.stop()
        } catch (_: Throwable) {

        }
        try {
            audioRecord?.release()
        } catch (_: Throwable) {

        }
        audioRecord = null
        // Clearing recording ends the startRecord loop after its current read. This runs under
        // the lock and wakes a waiting reader.
        lock.withLock {
            recording = false
            paused = false
            condition.signalAll()
        }
    }
}
