package app.assistant.voice

import app.instruction.PcmPlayerImpl.PlayerState

interface Player2 : BaseService {
    fun initPlayer()

    fun setDataSource(data: ByteArray)

    fun startPlayer()

    fun pausePlayer()

    fun resumePlayer()

    fun stopPlayer() // 暂停播放

    fun preStopPlayer() // 非暂停播放, 可用于提前停止而后释放播放器

    fun releasePlayer()

    /**
     * Receives PlayerState changes through StateListener.
     */
    var onPlayListener: StateListener?

    val isPlaying: Boolean

    val isPaused: Boolean

    val isStopped: Boolean

    val playerDelay: Long

    val playerState: PlayerState
}
