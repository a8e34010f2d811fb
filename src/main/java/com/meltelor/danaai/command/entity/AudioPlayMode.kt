package com.meltelor.danaai.command.entity

/**
 * 音频播放时的播放方式
 */
 enum class AudioPlayMode {
    /**
     * 左耳播放
     */
    LEFT,

    /**
     * 右耳播放
     */
    RIGHT,

    /**
     * 左右耳都播放
     */
    BOTH
}
