/*
 * Plays audio from a file path, a raw resource or Base64 data, keeping one MediaPlayer per
 * AudioPlayMode in a shared map. Each play call switches to the main thread, stops and releases
 * the players that would overlap, creates a new player, picks the routing and stream type, sets
 * the channel volumes and prepares it. Its listeners request audio focus and start playback, and
 * on completion or error they stop that mode and report to the DownloadListener. Base64 input is
 * first written to a cache file through MediaCacheManager, and paths in the app's cache folder are
 * registered there too.
 */
package app.asr

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.util.Base64
import androidx.annotation.RawRes
import timber.log.Timber
import app.proxy.AudioFocusHelper
import app.ui.listener.DownloadListener
import com.meltelor.danaai.GApp
import com.meltelor.danaai.command.entity.AudioPlayMode
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Being a singleton, every caller shares the player map, the focus closure and the speaker
 * controller; the play paths move to Dispatchers.Main before they change the map.
 */
object AudioPlayer {
    // 播放器实例
    private val players: MutableMap<AudioPlayMode, MediaPlayer> = mutableMapOf()

    // 音频焦点管理
    private var audioFocusRef: WeakReference<AudioFocusHelper>? = null

    // 放弃当前持有的音频焦点
    private var abandonFocus: (() -> Unit)? = null

    // 音频焦点监听
    private fun onAudioFocusChange(focusChange: Int) {
        // Focus changes are only logged, and values not listed, such as a duckable loss, are
        // ignored, so playback is never paused or resumed here.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> Timber.w("获得音频焦点")
            AudioManager.AUDIOFOCUS_LOSS -> Timber.w("永久失去音频焦点")
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> Timber.w("临时失去音频焦点")
        }
    }

    // 请求音频焦点
    private fun requestAudioFocus(context: Context) {
        // Only one request is held, so the one that release() gives up is the only one.
        abandonFocus?.invoke()
        // A new listener is built for every request, and the abandon closure captures that exact
        // listener or request, because the pre-O abandon call finds the request by its listener.
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val focusChangeListener = AudioManager.OnAudioFocusChangeListener {
            onAudioFocusChange(it)
        }

        // On API 26 and later the request-object form is used with delayed gain allowed; the
        // result is not checked, so onPrepared starts playback whatever it returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(focusChangeListener)
                .build()
            audioManager.requestAudioFocus(focusRequest)
            abandonFocus = { audioManager.abandonAudioFocusRequest(focusRequest) }
        } else {
            audioManager.requestAudioFocus(
                focusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
            abandonFocus = { audioManager.abandonAudioFocus(focusChangeListener) }
        }
    }

    // 扬声器管理
    private var speakerModeController: SpeakerModeManager? = null


    suspend fun playAudio(
        context: Context,
        path: String,
        mode: AudioPlayMode,
        useSpeaker: Boolean = false,
        listener: DownloadListener? = null
    ) {
        // An empty path returns at once without calling the listener, so no onError is reported.
        if (path.isEmpty()) return

        // Only files in this app's cache folder are registered, keyed by their parent folder name:
        // ".../cache/tts/a.mp3" is put under key "tts" with name "a.mp3".
        if (path.startsWith("/storage/emulated/0/Android/data/${context.packageName}/cache/")) { // 判断和保存是同一个类型才保存起来
            val tempFile = File(path)
            MediaCacheManager.put(
                key = tempFile.parentFile?.name ?: "",
                name = tempFile.name,
                file = tempFile
            )
        }

        initMediaPlayer(
            context,
            path,
            mode,
            useSpeaker,
            listener
        )
    }

    // 播放
    suspend fun playAudio(
        context: Context,
        @RawRes audioResId: Int,
        mode: AudioPlayMode,
        useSpeaker: Boolean = false,
        listener: DownloadListener? = null
    ) {
        // Raw resources skip the cache registration done by the path overload.
        initMediaPlayer(context, audioResId, mode, useSpeaker, listener)
    }

    /**
     * Plays a file without suspending the caller. volume scales the levels of the mode's channels,
     * e.g. LEFT at 0.5f plays at half volume in the left ear only. The listeners are called on the
     * main thread when playback starts, ends or fails.
     */
    fun asyncPlay(
        path: String,
        volume: Float,
        mode: AudioPlayMode,
        startListener: (() -> Unit)? = null,
        endListener: (() -> Unit)? = null,
        errorListener: (() -> Unit)? = null
    ) {
        // The launch makes asyncPlay return at once, and GApp.getIns() supplies the context.
        MainScope().launch {
            playAudio(GApp.getIns(), path, mode, listener = object : DownloadListener {
                override fun onStart() {
                    startListener?.invoke()
                }

                override fun onCompleted(fileName: String) {
                    endListener?.invoke()
                }

                override fun onError(code: Int, message: String?) {
                    errorListener?.invoke()
                }
            })
            // Runs after playAudio returns and replaces the 1f levels from setVolumeForMode: RIGHT
            // with 0.3f gives left 0f and right 0.3f, and BOTH gives 0.3f on each side. If the
            // path was empty, whatever player is already stored for this mode gets the new volume.
            players[mode]?.setVolume(
                if (mode == AudioPlayMode.RIGHT) 0f else volume,
                if (mode == AudioPlayMode.LEFT) 0f else volume
            )
        }
    }

    // 按需设置音量
    private fun setVolumeForMode(mode: AudioPlayMode, player: MediaPlayer) {
        // Silences one channel for the one-ear modes; asyncPlay can later override these levels.
        when (mode) {
            AudioPlayMode.LEFT -> player.setVolume(1f, 0f)
            AudioPlayMode.RIGHT -> player.setVolume(0f, 1f)
            else -> player.setVolume(1f, 1f)
        }
    }

    // 初始化播放器（抽取公共逻辑）
    private suspend fun initMediaPlayer(
        context: Context,
        @RawRes audioResId: Int,
        mode: AudioPlayMode,
        useSpeaker: Boolean,
        listener: DownloadListener?
    ): Unit = withContext(Dispatchers.Main) {
        // For a single-ear mode this releases both that mode's player and any BOTH player, so a
        // BOTH stream never overlaps a one-ear stream; starting BOTH releases every player.
        stop(mode) // 先尝试释放影响播放的

        val player = MediaPlayer()
        // The player is stored before setup, so if the try block fails it stays in the map until
        // the next stop or release frees it.
        players[mode] = player
        // useSpeaker only selects routing here: true starts speaker mode and uses the voice-call
        // stream, false closes speaker mode and uses the music stream. setLooping is never called.
        setSpeakerMode(context, useSpeaker) // 打开喇叭或听筒模式

        player.apply {
            setAudioAttributes(buildAudioAttributes(useSpeaker))

            // Failures in opening the resource, setting the source or the synchronous prepare are
            // reported with code -1.
            try {
                // 数据源为该 raw 资源
                context.resources.openRawResourceFd(audioResId).use { setDataSource(it) }

                setVolumeForMode(mode, this)

                // The resource id is passed as text in place of a path, so onCompleted receives,
                // for example, "42" for id 42.
                setupMediaPlayer(
                    context,
                    "$audioResId",
                    this,
                    mode,
                    useSpeaker,
                    listener
                )

            } catch (e: Exception) {
                listener?.onError(-1, "play error:${e.message}")
                e.printStackTrace()
            }
        }
    }

    private suspend fun initMediaPlayer(
        context: Context,
        path: String,
        mode: AudioPlayMode,
        useSpeaker: Boolean,
        listener: DownloadListener?
    ): Unit = withContext(Dispatchers.Main) {
        stop(mode) // 先尝试释放影响播放的

        val player = MediaPlayer()
        players[mode] = player
        setSpeakerMode(context, useSpeaker) // 打开喇叭或听筒模式

        player.apply {
            setAudioAttributes(buildAudioAttributes(useSpeaker))

            try {
                // The path overload hands the string straight to setDataSource, and errors are
                // reported the same way as in the resource overload.
                setDataSource(path)

                setVolumeForMode(mode, this)

                setupMediaPlayer(
                    context,
                    path,
                    this,
                    mode,
                    useSpeaker,
                    listener
                )

            } catch (e: Exception) {
                listener?.onError(-1, "play error:${e.message}")
                e.printStackTrace()
            }
        }
    }

    // 设置扬声器/听筒
    private fun buildAudioAttributes(useSpeaker: Boolean): AudioAttributes =
        AudioAttributes.Builder()
            .apply {
                // Only the legacy stream type is set; no usage or content type is added to these
                // attributes.
                if (useSpeaker)
                    setLegacyStreamType(AudioManager.STREAM_VOICE_CALL)  // 听筒
                else setLegacyStreamType(AudioManager.STREAM_MUSIC)// 扬声器
            }.build()

    private suspend fun setSpeakerMode(context: Context, isSpeaker: Boolean) {
        if (isSpeaker) {
            // The controller is created on the first speaker request and then kept; a false
            // request before that does nothing.
            if (speakerModeController == null)
                speakerModeController = SpeakerModeManager()

            speakerModeController?.startSpeakerMode(context)
        } else {
            speakerModeController?.closeSpeakerMode(context)
        }
    }

    // 设置播放器监听
    private suspend fun setupMediaPlayer(
        context: Context,
        path: String,
        mediaPlayer: MediaPlayer,
        mode: AudioPlayMode,
        useSpeaker: Boolean,
        listener: DownloadListener?
    ) {
        // prepare() is synchronous and blocks the main thread until the source is ready; its
        // exceptions reach the caller's catch block, before any listener is set.
        mediaPlayer.prepare()
        mediaPlayer.setOnPreparedListener {
            onPrepared(context, listener, it)
        }

        mediaPlayer.setOnCompletionListener {
            onCompletion(mode, listener, path, it)
        }

        mediaPlayer.setOnErrorListener { mp, what, extra ->
            onError(mode, listener, mp, what, extra)
        }
    }

    private fun onPrepared(context: Context, listener: DownloadListener?, mp: MediaPlayer) {
        // Focus is requested just before start, and requestAudioFocus first abandons whatever
        // request is held.
        requestAudioFocus(context) // 请求音频焦点
        mp.start()
        listener?.onStart()
    }

    private fun onCompletion(
        mode: AudioPlayMode,
        listener: DownloadListener?,
        path: String,
        mp: MediaPlayer
    ) {
        // The stop comes before the callback, so inside onCompleted isPlaying(mode) is false and
        // getDuration(mode) is 0.
        stop(mode)
        // 在播放完成后做任何清理操作
        listener?.onCompleted(path)
    }

    private fun onError(
        mode: AudioPlayMode,
        listener: DownloadListener?,
        mp: MediaPlayer,
        what: Int,
        extra: Int
    ): Boolean {
        // 处理错误情况
        stop(mode)

        // The framework's what code is passed on, unlike the -1 used for setup failures.
        listener?.onError(what, "play error what:$what extra:$extra")

        return false
    }

    // 播放控制 ==================================================================
    fun pause() = pause(AudioPlayMode.BOTH)
    fun resume() = resume(AudioPlayMode.BOTH)
    /**
     * For a single-ear mode the BOTH player is paused as well, because getPlayers includes it;
     * exceptions from released or invalid players are swallowed.
     */
    fun pause(mode: AudioPlayMode) = getPlayers(mode).forEach {
        try {
            if (it.value.isPlaying) {
                it.value.pause()
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * start() is called without checking state, and failures are swallowed, so resuming a mode
     * with no player does nothing.
     */
    fun resume(mode: AudioPlayMode) = getPlayers(mode).forEach {
        try {
            it.value.start()
        } catch (ex: Exception) {
        }
    }

    fun stop() = stop(AudioPlayMode.BOTH)
    fun stop(mode: AudioPlayMode) {
        if (mode == AudioPlayMode.BOTH) {
            // 如果模式是 BOTH，则停止并释放所有播放器
            players.forEach { (key, mediaPlayer) ->
                try {
                    if (isPlaying(mode)) {
                        mediaPlayer.stop()
                    }
                    // release() runs for every entry whether or not it was stopped, so paused or
                    // failed players are freed too.
                    mediaPlayer.release()
                } catch (ex: Exception) {
                }
            }
            // 清空 players 集合
            players.clear()
        } else {
            // 否则，仅停止并释放指定模式的播放器
            getPlayers(mode).forEach { (key, mediaPlayer) ->
                try {
                    if (isPlaying(mode)) {
                        mediaPlayer.stop()
                    }
                    mediaPlayer.release()
                } catch (ex: Exception) {
                }
            }
            // 从 players 集合中移除指定模式的播放器
            players.remove(mode)
            // 如果存在 BOTH 模式的播放器，也一并移除
            players.remove(AudioPlayMode.BOTH)
        }
    }

    /**
     * Gives up both focus handles, closes speaker mode with the app context and frees every
     * player; the speaker controller is kept for later calls.
     */
    fun release() {
        audioFocusRef?.get()?.abandonAudioFocus()
        abandonFocus?.invoke()
        abandonFocus = null
        speakerModeController?.closeSpeakerMode(GApp.getIns())
        players.forEach {
            try {
                // runCatching lets a failed stop(), for example on a player that never started,
                // still reach release().
                runCatching { it.value.stop() }
                it.value.release()
            } catch (ex: Exception) {
            }
        }
        players.clear()
    }

    // 状态查询 ==================================================================
    fun isPlaying(mode: AudioPlayMode): Boolean =
        players[mode]?.isPlaying ?: false

    /**
     * Looks up only the exact key, with no fallback to the BOTH player, and returns 0 when that
     * key is absent.
     */
    fun getDuration(mode: AudioPlayMode): Int =
        players[mode]?.duration ?: 0

    fun getPosition(mode: AudioPlayMode): Int =
        players[mode]?.currentPosition ?: 0

    // 内部方法 ==================================================================
    private fun getPlayers(mode: AudioPlayMode) = when (mode) {
        // BOTH returns the live map, while other modes get a filtered copy that also holds the
        // BOTH player; with LEFT and BOTH stored, RIGHT yields only the BOTH entry.
        AudioPlayMode.BOTH -> players
        else -> players.filterKeys { it == mode || it == AudioPlayMode.BOTH }
    }

    /**
     * @Description: 创建临时文件
     */
    suspend fun createTempFile(
        context: Context,
        decodeBytes: ByteArray,
        cacheDirName: String?,
    ) = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher, and the target folder and file name come from
        // MediaCacheManager.
        val mediaDir = MediaCacheManager.getSubDirectory(cacheDirName)
        val file = MediaCacheManager.getAudioCacheFile(mediaDir)

        Timber.d("createTempFile $cacheDirName filePath:${file.absolutePath}")

        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // A failed write is logged and rethrown, so the file is not registered or returned.
            fos.write(decodeBytes)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        } finally {
            // Flush and close run even after a failed write; if the stream could not be opened,
            // fos is null and both are skipped.
            fos?.flush()
            fos?.close()
        }

        // A null cacheDirName is registered under an empty key.
        MediaCacheManager.put(
            key = cacheDirName ?: "",
            name = file.name,
            file = file
        )

        // The written file is the result of withContext and so of createTempFile.
        file
    }

    suspend fun playAudioForBase64(
        context: Context,
        base64String: String,
        mode: AudioPlayMode,
        useSpeaker: Boolean = false,
        listener: DownloadListener? = null,
        cacheDirName: String? = null
    ) {
        // Catches bad Base64 input and failed cache writes and reports them with -1, while player
        // setup errors are handled inside initMediaPlayer.
        try {
            // 将 Base64 字符串解码为字节数组
            val decodeBytes: ByteArray = Base64.decode(base64String, Base64.DEFAULT)

            // 创建临时文件
            val tempFile = createTempFile(context, decodeBytes, cacheDirName)

            initMediaPlayer(
                context,
                tempFile.absolutePath,
                mode,
                useSpeaker,
                listener
            )
        } catch (e: Exception) {
            listener?.onError(-1, "play error :${e.message} ")
        }
    }

    /** 清理指定目录相关的缓存 */
    fun clear(directoryName: String) {
        // Only forwards to MediaCacheManager; no player is stopped here.
        MediaCacheManager.clear(directoryName)
    }

    /** 清理所有缓存 */
    fun clearAll() {
        // Like clear, this only forwards to MediaCacheManager and leaves the players as they are.
        MediaCacheManager.clearAll()
    }
}
