/*
 * Implements both music interfaces with no working playback. Playback controls and isLogin return
 * EXC_FAIL. State queries report IDLE, 0 and null. The suspending search returns Empty, and the
 * listener, login, binding and lifecycle methods do nothing. Every playMusic overload that takes
 * songs ends in the three-argument version.
 */
package app.music

import android.content.Context
import android.content.Intent
import playback.PlayState
import com.meltelor.danaai.framework.entity.DMusicResult
import com.meltelor.danaai.framework.entity.DMusicSearchType
import com.meltelor.danaai.framework.entity.DSong
import music.MusicSession
import music.PlayListener
import music.SearchCallback

class MusicPlayer(val context: Context) : MusicSession, music.MusicPlayer {

    override fun logout() {
    }

    override fun handleLogin(intent: Intent?): Boolean {
        return false
    }

    /**
     * Belongs to neither interface and reports EXC_FAIL like the controls.
     */
    fun isLogin(): DMusicResult {
        return DMusicResult.EXC_FAIL
    }

    override fun openMusicAppAuth() {
    }

    override fun bindMusic(callback: (Boolean) -> Unit) {
    }

    override fun addPlayListener(playListener: PlayListener) {
    }

    override fun getPlaybackState(): PlayState = PlayState.IDLE

    override fun getTotalTime(): Long = 0L

    override fun playMusic(): DMusicResult {
        return DMusicResult.EXC_FAIL
    }

    override fun resumeMusic(): DMusicResult {
        return DMusicResult.EXC_FAIL
    }

    override fun pauseMusic(): DMusicResult {
        return DMusicResult.EXC_FAIL
    }

    override fun stopMusic(): DMusicResult {
        return DMusicResult.EXC_FAIL
    }

    override fun preMusic(): DMusicResult {
        return DMusicResult.EXC_FAIL
    }

    override fun nextMusic(): DMusicResult {
        return DMusicResult.EXC_FAIL
    }

    override fun removePlayListener(playListener: PlayListener) {

    }

    override fun destroy() {

    }

    override fun getCurrentSong(): DSong? = null

    /**
     * Wraps the song in a one-item list at index 0, so it returns whatever the three-argument
     * overload returns.
     */
    override suspend fun playMusic(song: DSong): DMusicResult {
        return playMusic(listOf(song), 0)
    }

    override suspend fun search(keyword: String, type: DMusicSearchType): DMusicResult {
        return DMusicResult.Empty
    }

    /**
     * Starts from the first song by passing index 0.
     */
    override suspend fun playMusic(songs: List<DSong>): DMusicResult {
        return playMusic(songs, 0)
    }

    /**
     * Both single-song and list overloads land here, so changing this result changes all three.
     */
    override suspend fun playMusic(songs: List<DSong>, index: Int): DMusicResult {
        return DMusicResult.EXC_FAIL
    }

    override fun search(keyword: String, type: DMusicSearchType, listener: SearchCallback) {
    }
}
