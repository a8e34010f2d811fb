/*
 * Stand-in for the QQ Music OpenAPI SDK, which no registry serves (a vendor AAR that talks to the
 * separate QQ Music app over a bound service). Own code, with only the members this app calls.
 * The QQ Music app is an outside host program: this stand-in answers as a phone without it would,
 * so no service is ever bound and no QQMusicApi object ever comes to exist (see asInterface).
 */
package qqmusicapi

import android.os.IBinder
import android.os.RemoteException

/**
 * The QQ Music app's API as seen through its bound service. Every call crosses processes and may
 * throw RemoteException. Result codes: [OK], [NOT_AUTHORIZED], [NO_PERMISSION], anything else is
 * a failure.
 */
interface QQMusicApi {

    data class Singer(val id: Long, val mid: String?, val title: String)

    data class Album(val id: Long, val mid: String?, val title: String, val coverUri: String?)

    data class Song(
        val id: String,
        val mid: String?,
        val album: Album,
        val singer: Singer,
        val title: String,
        val genre: String?,
        val type: Int,
        val origin: Boolean,
        val audition: Boolean,
        val labelIdList: List<Int>?,
        val duration: Long
    )

    data class Folder(
        val type: Int,
        val mid: String?,
        val mainTitle: String,
        val subTitle: String,
        val picUrl: String,
        val isSongFolder: Boolean
    )

    enum class SearchType { ALBUM, FOLDER, LYRIC, MIX, MV, SINGER, SONG, SIMILAR_SONG, USER }

    interface AuthCallback {
        /** The app's grant, encrypted for this caller (decrypt with crypto.QQMCrypto). */
        fun onSuccess(encryptString: String)

        fun onFail(code: Int, msg: String)
    }

    /** [code] is [OK] when the search ran; then songs or folders hold what it found. */
    fun interface SearchCallback {
        fun onResult(code: Int, songs: List<Song>?, folders: List<Folder>?)
    }

    interface EventListener {
        fun onPlayStateChanged(state: Int)

        fun onSongChanged(song: Song?)

        fun onPlayListChanged(songs: List<Song>?)
    }

    @Throws(RemoteException::class)
    fun requestAuth(callback: AuthCallback)

    @Throws(RemoteException::class)
    fun registerEventListener(listener: EventListener): Int

    @Throws(RemoteException::class)
    fun unregisterEventListener(listener: EventListener): Int

    @Throws(RemoteException::class)
    fun getCurrentSong(): Song?

    /** One of the STATE_ constants. */
    @Throws(RemoteException::class)
    fun getPlaybackState(): Int

    /** Length of the current song in milliseconds. */
    @Throws(RemoteException::class)
    fun getTotalTime(): Long

    /** Replaces the play list with the songs of [songIds] and plays the one at [index]. */
    @Throws(RemoteException::class)
    fun playSongs(songIds: List<String>, index: Int): Int

    @Throws(RemoteException::class)
    fun play(): Int

    @Throws(RemoteException::class)
    fun resume(): Int

    @Throws(RemoteException::class)
    fun pause(): Int

    @Throws(RemoteException::class)
    fun stop(): Int

    @Throws(RemoteException::class)
    fun skipToPrevious(): Int

    @Throws(RemoteException::class)
    fun skipToNext(): Int

    @Throws(RemoteException::class)
    fun search(keyword: String, type: SearchType, callback: SearchCallback)

    companion object {
        const val OK = 0
        const val NOT_AUTHORIZED = 1
        const val NO_PERMISSION = 2

        const val STATE_IDLE = 0
        const val STATE_PLAYING = 1
        const val STATE_PAUSED = 2
        const val STATE_STOPPED = 3

        /**
         * Turns the QQ Music service's binder into the API. The stand-in does not speak that
         * app's binder protocol, so it yields no API object.
         */
        @JvmStatic
        fun asInterface(binder: IBinder?): QQMusicApi? = null
    }
}
