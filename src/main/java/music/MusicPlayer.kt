/*
 * Declares the control contract for a music player. Registered PlayListeners receive playback
 * changes. Getters report the total time, the current song (null allowed) and the state. Search
 * comes in two forms: a suspending form that returns a DMusicResult, and a form that reports
 * through a SearchCallback and is declared to throw RemoteException.
 */
package music

import android.os.RemoteException
import com.meltelor.danaai.framework.entity.DMusicResult
import com.meltelor.danaai.framework.entity.DMusicSearchType
import com.meltelor.danaai.framework.entity.DSong
import playback.PlayState

/**
 * Search and the playMusic overloads that take songs suspend and need a coroutine; the no-argument
 * controls return their DMusicResult directly.
 */
interface MusicPlayer {

    /**
     * 添加监听
     */
    fun addPlayListener(listener: PlayListener)

    /**
     * 移除播放监听
     */
    fun removePlayListener(listener: PlayListener)

    /**
     * 打开授权页面
     */
    fun openMusicAppAuth()

    /**
     * 获取音乐播放总时长
     */
    fun getTotalTime(): Long

    /**
     * 获取当前播放歌曲
     */
    fun getCurrentSong(): DSong?

    /**
     * 获取当前播放状态
     */
    fun getPlaybackState(): PlayState

    /**
     * 搜索音乐
     */
    suspend fun search(keyword: String, type: DMusicSearchType): DMusicResult

    /**
     * 播放歌曲列表
     */
    suspend fun playMusic(songs: List<DSong>): DMusicResult

    /**
     * Single-song overload that, like the list forms, suspends and returns a DMusicResult.
     */
    suspend fun playMusic(song: DSong): DMusicResult

    /**
     * 播放列表中的某个Index
     */
    suspend fun playMusic(songs: List<DSong>, index: Int): DMusicResult

    /**
     * 播放音乐
     */
    fun playMusic(): DMusicResult

    /**
     * 恢复
     */
    fun resumeMusic(): DMusicResult

    /**
     * 暂停播放
     */
    fun pauseMusic(): DMusicResult

    /**
     * 停止播放
     */
    fun stopMusic(): DMusicResult

    /**
     * 播放上一首
     */
    fun preMusic(): DMusicResult

    /**
     * 播放下一首
     */
    fun nextMusic(): DMusicResult

    /**
     * 异步搜索音乐
     */
    @Throws(RemoteException::class)
    fun search(keyword: String, type: DMusicSearchType, callback: SearchCallback)

}
