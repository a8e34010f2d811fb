/*
 * Wraps one bound music API. initData registers a single event listener that passes play state,
 * song and playlist events on to the app's PlayListeners, and destroy unregisters it and drops
 * them. Calls go through call, which turns a RemoteException into a log line and null, so getters
 * fall back to defaults and controls to EXC_FAIL. A search maps the app's search type onto the
 * API's by name and reports songs, else folders, else Empty.
 */
package app.constants

import android.content.Context
import android.os.RemoteException
import com.meltelor.danaai.framework.entity.DAlbum
import com.meltelor.danaai.framework.entity.DMusicResult
import com.meltelor.danaai.framework.entity.DMusicSearchType
import com.meltelor.danaai.framework.entity.DSinger
import com.meltelor.danaai.framework.entity.DSong
import com.meltelor.danaai.framework.entity.DSongFolderInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import music.PlayListener
import music.SearchCallback
import playback.PlayState
import qqmusicapi.QQMusicApi
import qqmusicapi.QQMusicLauncher
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume

/**
 * One bound session with the QQ Music app: forwards its play events to the app's listeners and
 * turns its songs, states and result codes into the app's music types.
 */
class QqMusicSession(private val api: QQMusicApi) {

    /**
     * Copy-on-write, so listeners can be added or removed while an event is being dispatched;
     * addIfAbsent keeps each listener registered once.
     */
    private val playListeners = CopyOnWriteArrayList<PlayListener>()

    private val eventListener = object : QQMusicApi.EventListener {
        override fun onPlayStateChanged(state: Int) {
            val playState = toPlayState(state)
            playListeners.forEach { it.onPlayState(playState) }
        }

        override fun onSongChanged(song: QQMusicApi.Song?) {
            val dSong = song?.let(::toSong)
            playListeners.forEach { it.onPlaySong(dSong) }
        }

        override fun onPlayListChanged(songs: List<QQMusicApi.Song>?) {
            val dSongs = songs?.map(::toSong)
            playListeners.forEach { it.onPlayList(dSongs) }
        }
    }

    /**
     * Only RemoteException is caught; any other exception from the block still propagates to the
     * caller.
     */
    private inline fun <T> call(block: () -> T): T? = try {
        block()
    } catch (e: RemoteException) {
        Timber.tag("TAG_QQ_MUSIC").d("QQ Music call failed: $e")
        null
    }

    /**
     * A failed call gives null, which toResult maps to EXC_FAIL, as it does any unknown code.
     */
    private fun control(block: () -> Int): DMusicResult = toResult(call(block))

    fun initData() {
        call { api.registerEventListener(eventListener) }
    }

    fun destroy() {
        call { api.unregisterEventListener(eventListener) }
        playListeners.clear()
    }

    fun addPlayListener(listener: PlayListener) {
        playListeners.addIfAbsent(listener)
    }

    fun removePlayListener(listener: PlayListener) {
        playListeners.remove(listener)
    }

    /**
     * A RemoteException from the request itself reaches fail with code -1 and the exception text;
     * answers from the API reach success or fail through the callback.
     */
    fun requestAuthNew(success: (String) -> Unit, fail: (Int, String) -> Unit) {
        try {
            api.requestAuth(object : QQMusicApi.AuthCallback {
                override fun onSuccess(encryptString: String) = success(encryptString)

                override fun onFail(code: Int, msg: String) = fail(code, msg)
            })
        } catch (e: RemoteException) {
            fail(-1, e.toString())
        }
    }

    fun getCurrentSong(): DSong? = call { api.getCurrentSong() }?.let(::toSong)

    /**
     * A failed call and an unknown state both end as PlayState.IDLE.
     */
    fun getPlaybackState(): PlayState = call { api.getPlaybackState() }?.let(::toPlayState) ?: PlayState.IDLE

    /**
     * Falls back to 0 when the call fails.
     */
    fun getTotalTime(): Long = call { api.getTotalTime() } ?: 0

    fun playMusic(): DMusicResult = control { api.play() }

    fun resumeMusic(): DMusicResult = control { api.resume() }

    fun pauseMusic(): DMusicResult = control { api.pause() }

    fun stopMusic(): DMusicResult = control { api.stop() }

    fun preMusic(): DMusicResult = control { api.skipToPrevious() }

    fun nextMusic(): DMusicResult = control { api.skipToNext() }

    /**
     * Only the songs' ids are sent; index is passed through unchanged.
     */
    fun playMusic(songs: List<DSong>, index: Int = 0): DMusicResult =
        control { api.playSongs(songs.map { it.id }, index) }

    /**
     * Bridges the callback search into a coroutine: success and error both resume with their
     * result, and the isActive check skips resuming once the coroutine is cancelled. A
     * RemoteException thrown while the search starts propagates out of this function.
     */
    suspend fun search(keyword: String, type: DMusicSearchType): DMusicResult? =
        suspendCancellableCoroutine { cont ->
            search(keyword, type, object : SearchCallback {
                override fun onSuccess(result: DMusicResult?) {
                    if (cont.isActive) cont.resume(result)
                }

                override fun onError(result: DMusicResult?) {
                    if (cont.isActive) cont.resume(result)
                }
            })
        }

    @Throws(RemoteException::class)
    fun search(keyword: String, type: DMusicSearchType, listener: SearchCallback) {
        // The app's enum name without its SEARCH_TYPE_ prefix must match an API SearchType name,
        // or valueOf throws IllegalArgumentException; a name such as SEARCH_TYPE_SONG would look
        // up SONG.
        val searchType = QQMusicApi.SearchType.valueOf(type.name.removePrefix("SEARCH_TYPE_"))
        api.search(keyword, searchType) { code, songs, folders ->
            when {
                // A non-OK code takes precedence over any data. On OK, songs take precedence over
                // folders, and null or empty lists in both give Empty.
                code != QQMusicApi.OK -> listener.onError(toResult(code))
                !songs.isNullOrEmpty() -> listener.onSuccess(DMusicResult.SongList(songs.map(::toSong)))
                !folders.isNullOrEmpty() -> listener.onSuccess(DMusicResult.FolderList(folders.map(::toFolder)))
                else -> listener.onSuccess(DMusicResult.Empty)
            }
        }
    }

    companion object {

        /**
         * Opens QQ Music to confirm this app; QQ Music answers at [callbackUrl].
         */
        fun verifyCallerIdentity(context: Context, callbackUrl: String) {
            // Failure is only logged; the caller gets no result.
            if (!QQMusicLauncher.verifyCallerIdentity(context, context.packageName, callbackUrl)) {
                Timber.tag("TAG_QQ_MUSIC").d("verifyCallerIdentity: QQ Music not opened")
            }
        }

        private fun toResult(code: Int?): DMusicResult = when (code) {
            QQMusicApi.OK -> DMusicResult.EXC_SUCCESS
            QQMusicApi.NOT_AUTHORIZED -> DMusicResult.UN_AUTH
            QQMusicApi.NO_PERMISSION -> DMusicResult.NO_PERMISSION
            else -> DMusicResult.EXC_FAIL
        }

        private fun toPlayState(state: Int): PlayState = when (state) {
            QQMusicApi.STATE_PLAYING -> PlayState.STARTED
            QQMusicApi.STATE_PAUSED -> PlayState.PAUSED
            QQMusicApi.STATE_STOPPED -> PlayState.STOPPED
            else -> PlayState.IDLE
        }

        /**
         * Copies the song field by field into DSong, rebuilding its album and singer as DAlbum and
         * DSinger.
         */
        private fun toSong(song: QQMusicApi.Song) = DSong(
            id = song.id, mid = song.mid,
            album = DAlbum(song.album.id, song.album.mid, song.album.title, song.album.coverUri),
            singer = DSinger(song.singer.id, song.singer.mid, song.singer.title),
            title = song.title, genre = song.genre, type = song.type, origin = song.origin,
            audition = song.audition, labelIdList = song.labelIdList, duration = song.duration
        )

        private fun toFolder(folder: QQMusicApi.Folder) = DSongFolderInfo(
            folder.type, folder.mid, folder.mainTitle, folder.subTitle, folder.picUrl, folder.isSongFolder
        )
    }
}
