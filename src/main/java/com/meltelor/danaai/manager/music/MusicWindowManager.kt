/*
 * Shows a floating music control view over the app's resumed activities and sends its buttons to
 * playback. Two playback paths share it: the plain methods hand off to MusicAuthManager, and the
 * "Dana" methods play a DMusic playlist through AudioPlayer, tracked by currentMusic and
 * currentPosition. register attaches a lifecycle observer that records resumed activities and
 * takes their view down on pause or destroy. refreshFloatViews attaches or relays out one view per
 * activity class using shared layout params. playListener feeds currentSong and playState back,
 * and many controls do nothing or return Empty until windowAdded has been set.
 */
package com.meltelor.danaai.manager.music

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.asr.AudioPlayer
import app.dialog.TipsDialog
import timber.log.Timber
import music.MusicAuthManager
import playback.PlayState
import app.ui.listener.DownloadListener
import app.util.dip
import com.meltelor.danaai.GApp
import com.meltelor.danaai.command.entity.AudioPlayMode
import com.meltelor.danaai.framework.entity.DMusic
import com.meltelor.danaai.framework.entity.DMusicResult
import com.meltelor.danaai.framework.entity.DMusicSearchType
import com.meltelor.danaai.framework.entity.DSong
import com.meltelor.danaai.framework.music.view.MusicView
import errorlog.LoggingExceptionHandler
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import music.PlayListener
import music.SearchCallback
import app.api.ApiClient
import app.assistant.SongInfo
import network.ResponseCallback
import org.json.JSONObject

/**
 * @className: MusicWindowManager.kt
 * @description: 音乐悬浮窗
 */
object MusicWindowManager {
    /**
     * Activities in resume order, with the most recently resumed last. The last entry hosts
     * dialogs and launches coroutines. Finished or destroyed entries are pruned on each onResume.
     */
    private val activities = mutableListOf<AppCompatActivity>()
    /**
     * Set only when refreshFloatViews adds a view and cleared only by closeWindow, so pausing
     * every activity leaves it true. It gates the resume, pause, previous, next and stop methods
     * of both paths.
     */
    private var windowAdded = false
    /**
     * Keyed by activity class name, so all instances of one activity class share a single entry. A
     * paused activity's view stays here detached and is added back on its next resume. The entry
     * is dropped only on destroy.
     */
    private val musicViews = mutableMapOf<String, MusicView>()
    /**
     * Holds the last params reported by a view, such as after it is moved. Each use clones it, so
     * every host opens the view at the same position. While it is null, the default from
     * createLayoutParams is used.
     */
    private var savedLayoutParams: WindowManager.LayoutParams? = null
    private var currentSong:DSong? = null
    private var currentMusic:DMusic? = null
    /**
     * Index into currentMusic.musicList, clamped to at least 0 by playDanaMusic.
     */
    private var currentPosition = 0
    /**
     * Shared by both paths. It is written by playListener and by the Dana methods, and every
     * view's play button is drawn from it.
     */
    private var playState: PlayState = PlayState.IDLE

    /**
     * Each register call creates a new observer, which removes itself in onDestroy.
     */
    private fun getObserver() = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            val activity = owner as? AppCompatActivity
            Timber.tag("TAG_QQ_MUSIC").d("getObserver onResume $activity")
            activity?.let {
                activities.removeAll { it.isFinishing || it.isDestroyed }
                if (!activities.contains(it)) {
                    Timber.tag("TAG_QQ_MUSIC").d("getObserver onResume add $owner")
                    activities.add(it)
                }
                // The post runs after the decor view is laid out, so createLayoutParams can read
                // its window token. The view is refreshed only if a window is already shown, so
                // resuming alone never opens it for the first time.
                it.window.decorView.post {
                    if (windowAdded) {
                        if (isActivityAlive(it)) {
                            refreshFloatViews()
                        }
                    }
                }
            }
        }

        // Takes the view off screen but keeps it in musicViews, so the next resume attaches the
        // same instance again.
        override fun onPause(owner: LifecycleOwner) {
            val activity = owner as? AppCompatActivity
            Timber.tag("TAG_QQ_MUSIC").d("getObserver onPause $activity")
           activity?.let {
                if (activities.contains(it)) {
                    activities.remove(it)
                    removeFloatView(it)
                }
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            val activity = owner as? AppCompatActivity
            Timber.tag("TAG_QQ_MUSIC").d("getObserver onDestroy $activity")

            activity?.let {
                removeFloatView(it)
                // Dropping the entry makes the next resume of this class build a fresh MusicView.
                musicViews.remove(activity.javaClass.name)
                activities.remove(activity)
                Timber.tag("TAG_QQ_MUSIC").d("unregister key:" + activity.javaClass.name)
                it.lifecycle.removeObserver(this)
            }
        }
    }

    /**
     * Every button drives the Dana path. Play toggles between pause and resume based on the shared
     * playState, and a pause from the button counts as a user pause.
     */
    private fun createMusicView(activity: AppCompatActivity): MusicView = MusicView(activity).apply {
        onPlay = {
            if (MusicAuthManager.isPlaying(playState)) pauseDanaMusic(true) else resumeDanaMusic()
        }
        onNext = {
            nextDanaMusic()
        }
        onPre = {
            preDanaMusic()
        }
        onWindowParamsChange = {
            saveLayoutParams(it)
        }
        onClose = {
            closeWindow()
        }
    }

    /**
     * stopDanaMusic must run before windowAdded is cleared, because it returns early once
     * windowAdded is false. The views are removed from their windows but stay in musicViews.
     */
    fun closeWindow() {
        stopDanaMusic()
        playState = PlayState.IDLE
        userPaused = true
        windowAdded = false
        activities.forEach { removeFloatView(it) }
        MusicAuthManager.stopMusic()
    }

    /**
     * Starts true, and goes back to true after any stop or close.
     */
    private var userPaused: Boolean = true

    /**
     * For each live activity, a new view is added inside runCatching and stored only if the add
     * succeeds. An existing view is relaid out if it is attached and re-added if it is not. The
     * song and play state are then pushed to all views.
     */
    fun refreshFloatViews(bypassActivityCheck: Boolean = false) {
        activities.forEach { activity ->
            if (isActivityAlive(activity)) {
                val key = activity.javaClass.name
                Timber.tag("TAG_QQ_MUSIC").d("addFloatView key:" + key)
                if (!musicViews.containsKey(key)) {
                    val musicView = createMusicView(activity)
                    val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager

                    runCatching {
                        // Cloning keeps savedLayoutParams separate from the params object the
                        // window manager holds for this view.
                        windowManager.addView(musicView, (savedLayoutParams?.clone() ?: createLayoutParams(activity)))
                        musicViews[key] = musicView
                        windowAdded = true
                    }.onSuccess {
                        Timber.tag("TAG_QQ_MUSIC").d("addFloatView onSuccess key:" + key)
                    }.onFailure {
                        Timber.tag("TAG_QQ_MUSIC").d("addFloatView onFailure key:" + key)
                    }
                } else {
                    val layoutParams = savedLayoutParams?.clone() ?: createLayoutParams(activity)
                    val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val view = musicViews[key]
                    if (view != null && view.isAttachedToWindow) {
                        // Reapplies the saved position to a view that is already showing.
                        windowManager.updateViewLayout(musicViews[key], layoutParams)
                    } else {
                        windowManager.addView(musicViews[key], layoutParams)
                        windowAdded = true
                    }
                }
            }
        }

        // Song info is pushed only once currentSong is set, which happens through playListener or
        // the song search path. playDanaMusic does not set it.
        currentSong?.let { song ->
            musicViews.forEach { musicView ->
                musicView.value.changeSong(song)
                musicView.value.changePlayState(MusicAuthManager.isPlaying(playState))
            }
        }
    }

    private fun isActivityAlive(activity: AppCompatActivity): Boolean {
        return activity.run { !isFinishing && !isDestroyed }
    }

    /**
     * 移除当前宿主activity的window
     */
    private fun removeFloatView(activity: AppCompatActivity) {
        // The view is removed at once, and any failure is logged and swallowed. The map entry is
        // kept either way.
        val key = activity.javaClass.name
        Timber.tag("TAG_QQ_MUSIC").d("removeFloatView key:" + key)
        // 如果当前宿主activity的window存在
        if (musicViews.containsKey(key)) {
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as? WindowManager

            runCatching {
                val musicView = musicViews[key]
                musicView?.let {
                    windowManager?.removeViewImmediate(it)
                }
            }.onSuccess {
                Timber.tag("TAG_QQ_MUSIC").d("removeViewImmediate onSuccess key:" + key)
            }.onFailure {
                Timber.tag("TAG_QQ_MUSIC").d("removeViewImmediate onFailure key:" + key)
            }
        }
    }

    private fun saveLayoutParams(layoutParams: WindowManager.LayoutParams) {
        savedLayoutParams = layoutParams.clone()
    }

    /**
     * The default position is the top-end corner; with END gravity, x is measured in from the
     * right edge (34dp) and y down from the top (50dp). An attached dialog window needs the
     * activity's window token, taken from its decor view. FLAG_NOT_FOCUSABLE leaves key input with
     * the activity.
     */
    private fun createLayoutParams(activity: AppCompatActivity): WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        gravity = Gravity.TOP or Gravity.END
        x = GApp.getIns().dip(34)
        y = GApp.getIns().dip(50)
        format = PixelFormat.TRANSLUCENT
        type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        token = activity.window?.decorView?.windowToken
        flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN).toUInt().toInt()
    }

    /**
     * Copies the listed fields into a new object.
     */
    private fun WindowManager.LayoutParams.clone(): WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
        width = this@clone.width
        height = this@clone.height
        x = this@clone.x
        y = this@clone.y
        gravity = this@clone.gravity
        format = this@clone.format
        flags = this@clone.flags
        type = this@clone.type
        softInputMode = this@clone.softInputMode
        title = this@clone.title
        packageName = this@clone.packageName
        screenOrientation = this@clone.screenOrientation
        windowAnimations = this@clone.windowAnimations
    }

    /**
     * 是否安装 QQ 音乐
     */
    fun isInstallMusicApp():Boolean = MusicAuthManager.isInstall()

    /**
     * 是否已授权 QQ 音乐
     */
    fun isAuthMusicApp():Boolean = MusicAuthManager.getAuthState()

    /**
     * 是否已绑定 QQ 音乐
     */
    fun isBingMusicApp():Boolean = MusicAuthManager.isBind()

    /**
     * 是否正在播放音乐
     */
    fun isPlaying():Boolean = MusicAuthManager.isPlaying(playState)

    /**
     * 是否用户操作暂停音乐
     */
    fun isUserPause():Boolean = userPaused

    /**
     * closeWindow already stops both paths and clears windowAdded, so the final stopDanaMusic
     * returns at once. This call also unhooks the listener and logs out of MusicAuthManager.
     */
    fun dismiss() {
        closeWindow()
        MusicAuthManager.removePlayListener(playListener)
        MusicAuthManager.stopMusic()
        MusicAuthManager.logout()
        stopDanaMusic()
    }

    /**
     * A single listener instance is passed to every addPlayListener call.
     */
    private val playListener = object :PlayListener{
        override fun onPlaySong(song: DSong?) {
            currentSong = song
        }

        // Each reported state updates all attached views.
        override fun onPlayState(state: PlayState) {
            playState = state
            musicViews.forEach { musicView ->
                musicView.value.changePlayState(MusicAuthManager.isPlaying(state))
            }
        }

        override fun onPlayList(songs: List<DSong?>?) {
        }
    }

    /**
     * 注册 监听
     */
    fun register(activity: AppCompatActivity) {
        // The key is used only in the log. Calling register twice for the same activity attaches
        // two observers.
        val key = activity.javaClass.name
        MusicAuthManager.addPlayListener(playListener)

        Timber.tag("TAG_QQ_MUSIC").d("register key:" + key)
        val observer = getObserver()
        activity.lifecycle.addObserver(observer)
    }

    /**
     * QQ 音乐 继续播放音乐
     */
    fun resumeMusic():DMusicResult {
        // Returns Empty without asking MusicAuthManager while no window has been added.
        if (!windowAdded) return DMusicResult.Empty

        MusicAuthManager.addPlayListener(playListener)
        return MusicAuthManager.resumeMusic()
    }

    /**
     * Dana 继续播放音乐
     */
    fun resumeDanaMusic(){
        if (!windowAdded) return
        // The views show playing before AudioPlayer.resume runs, whatever that call then does.
        playState = PlayState.STARTED
        musicViews.forEach { musicView ->
            musicView.value.changePlayState(MusicAuthManager.isPlaying(playState))
        }
        AudioPlayer.resume(AudioPlayMode.BOTH)
    }

    /**
     * QQ 音乐 暂停播放音乐
     * @param userPause  是否用户操作暂停
     */
    fun pauseMusic(userPause:Boolean): DMusicResult {
        if (!windowAdded) return DMusicResult.Empty
        // The pause reason is recorded before handing off, so isUserPause reflects it even when
        // the pause fails.
        userPaused = userPause
        MusicAuthManager.addPlayListener(playListener)
        return MusicAuthManager.pauseMusic()
    }

    /**
     * Dana 暂停播放音乐
     */
    fun pauseDanaMusic(userPause: Boolean){
        if (!windowAdded) return
        userPaused = userPause
        playState = PlayState.PAUSED
        musicViews.forEach { musicView ->
            musicView.value.changePlayState(MusicAuthManager.isPlaying(playState))
        }
        AudioPlayer.pause(AudioPlayMode.BOTH)
    }

    /**
     * QQ 音乐 切换上一首
     */
    fun preMusic(): DMusicResult {
        if (!windowAdded) return DMusicResult.Empty
        MusicAuthManager.addPlayListener(playListener)
        return MusicAuthManager.preMusic()
    }

    /**
     * Dana 切换上一首
     */
    fun preDanaMusic() {
        // Wraps backward, as HandleTaskService.playPrevious does: the first song goes to the last.
        val list = currentMusic?.musicList?.takeIf { it.isNotEmpty() } ?: return
        // Example: with position 0 and five songs, (0 - 1 + 5) % 5 gives 4.
        playDanaMusicAt(list, (currentPosition - 1 + list.size) % list.size)
    }

    /**
     * QQ 音乐 切换下一首
     */
    fun nextMusic(): DMusicResult {
        if (!windowAdded) return DMusicResult.Empty
        MusicAuthManager.addPlayListener(playListener)
        return MusicAuthManager.nextMusic()
    }

    /**
     * Dana 切换下一首
     */
    fun nextDanaMusic() {
        // Wraps around, as HandleTaskService.playNext does: the last song goes to the first.
        val list = currentMusic?.musicList?.takeIf { it.isNotEmpty() } ?: return
        // Example: with position 4 and five songs, (4 + 1) % 5 gives 0.
        playDanaMusicAt(list, (currentPosition + 1) % list.size)
    }

    /**
     * Asks the backend for the playlist's song at this position (by its music_id) and plays it
     * there, keeping the playlist.
     */
    private fun playDanaMusicAt(list: List<SongInfo>, position: Int) {
        // The request uses the song id at the target position. A failure or a response without a
        // "result" object changes nothing, so currentPosition stays where it was. On success the
        // whole list is passed on as the new playlist.
        ApiClient.getInstance().getPlayMusic(list[position].id, object : ResponseCallback {
            override fun onSuccess(requestId: Int, data: String) {
                val song = JSONObject(data).optJSONObject("result") ?: return
                playDanaMusic(DMusic(song.optString("song_name"), song.optString("play_music_url"),
                    song.optString("image_url"), song.optString("singer"), list), position)
            }

            override fun onFailed(requestId: Int, code: Int, message: String?) {
            }
        })
    }

    /**
     * QQ 音乐 播放音乐
     */
    fun playMusic():DMusicResult {
        // Unlike the other QQ-path controls, this one does not check windowAdded.
        MusicAuthManager.addPlayListener(playListener)
        return MusicAuthManager.playMusic()
    }

    /**
     * Dana 播放音乐
     */
    fun playDanaMusic(song: DMusic, position: Int) {
        // currentMusic and currentPosition are updated even when no activity exists to play from.
        // A position of -1 becomes 0.
        currentMusic = song
        // -1: the song that play_music brought, which heads its playlist (HandleTaskService starts
        // its playlistIndex at 0 for it).
        currentPosition = maxOf(position, 0)
        // Playback runs in the last resumed activity's lifecycleScope, so it is cancelled if that
        // activity is destroyed.
        activities.lastOrNull()?.let {
            it.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)){
                playState = PlayState.STARTED
                musicViews.forEach { musicView ->
                    musicView.value.changePlayState(MusicAuthManager.isPlaying(playState))
                }
                AudioPlayer.playAudio(it,song.url,
                    AudioPlayMode.BOTH,
                    false,
                    object :DownloadListener{
                        // Completion leaves playState as STARTED and does not move to the next
                        // song.
                        override fun onCompleted(fileName: String) {

                        }

                        override fun onError(code: Int, message: String?) {
                            playState = PlayState.STOPPED
                            musicViews.forEach { musicView ->
                                musicView.value.changePlayState(MusicAuthManager.isPlaying(playState))
                            }
                        }

                        // This refresh is what first opens the window on the Dana path.
                        override fun onStart() {
                            refreshFloatViews()
                        }
                    })
            }
        }
    }

    /**
     * QQ 音乐 停止音乐
     */
    fun stopMusic():DMusicResult{
        if (!windowAdded) return DMusicResult.Empty
        return MusicAuthManager.stopMusic()
    }

    /**
     * Dana 停止音乐
     */
    fun stopDanaMusic(){
        // Stopping always counts as a user pause.
        if (!windowAdded) return
        userPaused = true
        playState = PlayState.STOPPED
        musicViews.forEach { musicView ->
            musicView.value.changePlayState(MusicAuthManager.isPlaying(playState))
        }
        AudioPlayer.stop(AudioPlayMode.BOTH)
    }

    fun playMusic(songName:String, callback: SearchCallback?){
        MusicAuthManager.addPlayListener(playListener)
        // With no resumed activity nothing is launched, and the callback is never called.
        activities.lastOrNull()?.lifecycleScope?.launch(LoggingExceptionHandler(-1, "", false)) {
            // Only EXC_SUCCESS is reported as success; every other result, including Empty, goes
            // to onError.
            playMusic(songName).collectLatest { result ->
                Timber.tag("TAG_QQ_MUSIC").d("playMusic  songName:$songName  listener state:$result")
                if (result is DMusicResult.EXC_SUCCESS){
                    callback?.onSuccess(DMusicResult.EXC_SUCCESS)
                } else {
                    callback?.onError(result)
                }
            }
        }
    }

    /**
     * Searches first, then plays the list it finds, and turns the outcome into a one-value flow.
     */
    suspend fun playMusic(songName:String): Flow<DMusicResult> {
        var ret:Flow<DMusicResult>
        MusicAuthManager.addPlayListener(playListener)
        val state = MusicAuthManager.search(songName, DMusicSearchType.SEARCH_TYPE_SONG)
        Timber.tag("TAG_QQ_MUSIC").d("playMusic  songName:$songName  Flow state:$state")

        if (state is DMusicResult.BIND_SUCCESS){
           // After binding, the search runs again; nothing limits how often this repeats.
           return playMusic(songName)
        }

        if (state is DMusicResult.SongList){
            val playResult = MusicAuthManager.playMusic(state.songs)
            // currentSong is set to the first result even when the play call fails.
            currentSong = state.songs.firstOrNull()
            ret = flowOf(DMusicResult.EXC_SUCCESS)
            if (playResult is DMusicResult.EXC_SUCCESS) {
                // Refreshing touches views, so it switches to the main thread.
                withContext(Dispatchers.Main){
                    refreshFloatViews()
                }
            } else {
                ret = flowOf(DMusicResult.EXC_FAIL)
            }
        } else if (state is DMusicResult.EXC_FAIL){
            // When the search reports EXC_FAIL, this skips to the next track instead, and reports
            // success only if that skip succeeds.
            val skipResult = MusicAuthManager.nextMusic()
            ret = flowOf(DMusicResult.EXC_FAIL)
            if (skipResult is DMusicResult.EXC_SUCCESS) {
                withContext(Dispatchers.Main){
                    refreshFloatViews()
                }
                ret = flowOf(DMusicResult.EXC_SUCCESS)
            }
        } else {
            // Any other search state is passed through unchanged.
            ret = flowOf(state)
        }
        return ret
    }

    /**
     * Suspends until a dialog button is pressed, resuming with true for "是" and false for "否". It
     * resumes with false at once when no activity is recorded.
     */
    suspend fun showAuthDialog(): Boolean = suspendCancellableCoroutine<Boolean> { impl ->
        if (activities.isNotEmpty()) {
            TipsDialog(mContext =activities.last(), title = "是否前往QQ音乐完成音乐授权？",
                leftText = "否", rightText = "是",
                onLeftClick = { impl.resume(false) },
                onRightClick = {  impl.resume(true) }).show()
        } else {
            impl.resume(false)
        }
    }

    fun showAuthDialog(context: Context,cancel:()->Unit,sure:()->Unit){
        val activity = activities.lastOrNull()
        // The dialog is shown on the given context rather than on a recorded activity.
        TipsDialog(mContext =context, title = "是否前往QQ音乐完成音乐授权？",
            leftText = "否", rightText = "是",
            onLeftClick = { cancel() },
            onRightClick = { sure() }).show()
    }
}
