package music

import com.meltelor.danaai.framework.entity.DSong
import playback.PlayState

/**
 * The song and the song list may be null, even song list entries, so handlers must accept null.
 */
interface PlayListener {
    /**
     * 播放状态监听
     */
    fun onPlayState(state: PlayState)

    /**
     * 对应播放歌曲整体变化
     */
    fun onPlaySong(song: DSong?)

    /**
     * 当前播放列表变化
     */
    fun onPlayList(songs: List<DSong?>?)
}
