package app.instruction

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import app.assistant.voice.Player2
import app.assistant.voice.StateListener
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Streams the answer's PCM chunks to an AudioTrack. Chunks queue up through setDataSource and a
 * writer thread feeds them to the track while playing. preStopPlayer marks the end of the answer:
 * the player turns Stopped once the queued audio has been written. State changes reach
 * onPlayListener on the main thread, in the order they happen: the socket's thread, the main
 * thread and the writer change the player one at a time.
 */
class PcmPlayerImpl(
    private val sampleRate: Int,
    private val channelOut: Int,
    private val encoding: Int
) : Player2 {

    enum class PlayerState {
        Idle,
        Playing,
        Paused,
        Stopped
    }

    override var onPlayListener: StateListener? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    private val queue = LinkedBlockingQueue<ByteArray>()
    private var audioTrack: AudioTrack? = null
    private var writer: Thread? = null

    /** Set by preStopPlayer: no more data comes, stop once the queue is drained. */
    @Volatile
    private var endOfData = false

    /** Bytes of one frame (all channels of one sample). */
    private val frameBytes: Int = Integer.bitCount(channelOut) * when (encoding) {
        AudioFormat.ENCODING_PCM_8BIT -> 1
        AudioFormat.ENCODING_PCM_FLOAT -> 4
        else -> 2
    }

    @Volatile
    private var state = PlayerState.Idle

    override val playerState: PlayerState
        get() = state

    override val isPlaying: Boolean
        get() = state == PlayerState.Playing

    override val isPaused: Boolean
        get() = state == PlayerState.Paused

    override val isStopped: Boolean
        get() = state == PlayerState.Stopped

    /** How long the audio still queued will take to play, in ms. */
    override val playerDelay: Long
        get() = queue.sumOf { it.size.toLong() } * 1000 / (sampleRate.toLong() * frameBytes)

    @Synchronized
    private fun changeState(newState: PlayerState) {
        if (state == newState) return
        state = newState
        val listener = onPlayListener ?: return
        mainHandler.post { listener.onStateChange(newState) }
    }

    @Synchronized
    override fun initPlayer() {
        if (audioTrack != null) {
            endOfData = false
            return
        }
        val minBuffer = AudioTrack.getMinBufferSize(sampleRate, channelOut, encoding)
        audioTrack = AudioTrack.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .setAudioFormat(
                AudioFormat.Builder()
                    .setSampleRate(sampleRate)
                    .setChannelMask(channelOut)
                    .setEncoding(encoding)
                    .build()
            )
            .setBufferSizeInBytes(maxOf(minBuffer, sampleRate / 10 * frameBytes))
            .setTransferMode(AudioTrack.MODE_STREAM)
            .build()
        endOfData = false
        queue.clear()
    }

    override fun setDataSource(data: ByteArray) {
        if (data.isNotEmpty()) {
            queue.offer(data)
        }
    }

    @Synchronized
    override fun startPlayer() {
        val track = audioTrack ?: return
        if (state == PlayerState.Playing) return
        track.play()
        changeState(PlayerState.Playing)
        if (writer == null) {
            writer = Thread({ writeLoop(track) }, "pcm-player").also { it.start() }
        }
    }

    private fun writeLoop(track: AudioTrack) {
        try {
            while (!Thread.currentThread().isInterrupted) {
                if (state == PlayerState.Paused) {
                    Thread.sleep(20)
                    continue
                }
                val chunk = queue.poll(50, TimeUnit.MILLISECONDS)
                if (chunk != null) {
                    track.write(chunk, 0, chunk.size)
                } else if (endOfData) {
                    // The whole answer has been written: let the track play out and stop, unless a
                    // stop or release has taken the track from this writer meanwhile.
                    synchronized(this) {
                        if (writer === Thread.currentThread()) {
                            track.stop()
                            changeState(PlayerState.Stopped)
                        }
                    }
                    break
                }
            }
        } catch (e: InterruptedException) {
            // released or stopped
        } catch (e: IllegalStateException) {
            Timber.e(e)
        } finally {
            synchronized(this) {
                if (writer === Thread.currentThread()) writer = null
            }
        }
    }

    @Synchronized
    override fun pausePlayer() {
        if (state != PlayerState.Playing) return
        audioTrack?.pause()
        changeState(PlayerState.Paused)
    }

    @Synchronized
    override fun resumePlayer() {
        if (state != PlayerState.Paused) return
        audioTrack?.play()
        changeState(PlayerState.Playing)
    }

    @Synchronized
    override fun stopPlayer() {
        writer?.interrupt()
        writer = null
        queue.clear()
        audioTrack?.run {
            if (playState != AudioTrack.PLAYSTATE_STOPPED) {
                pause()
                flush()
                stop()
            }
        }
        if (state != PlayerState.Idle) {
            changeState(PlayerState.Stopped)
        }
    }

    @Synchronized
    override fun preStopPlayer() {
        endOfData = true
        // Nothing is playing: there is nothing left to wait for.
        if (writer == null && state != PlayerState.Idle) {
            changeState(PlayerState.Stopped)
        }
    }

    @Synchronized
    override fun releasePlayer() {
        writer?.interrupt()
        writer = null
        queue.clear()
        endOfData = false
        audioTrack?.run {
            try {
                if (playState != AudioTrack.PLAYSTATE_STOPPED) stop()
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
            release()
        }
        audioTrack = null
        changeState(PlayerState.Idle)
    }
}
