package com.meltelor.danaai.command.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 音频播放的数据
 * @param cmd 根据cmd进行什么操作
 * @param path 音频文件地址
 * @param audio 音频相关的数据
 * @param voiceMode 播放时，两个设备播放对象，左耳，右耳或左右耳均播放
 * @param speakerMode 播放时，是否启用speaker模式播放
 */

@Parcelize
data class MediaEntity(
    val cmd: String,

    val path: String?=null,

    val audio: String?=null,

    val voiceMode: String = AudioPlayMode.BOTH.name.lowercase(),

    val speakerMode: Boolean = false,
    /**
     * 唤起语音的功能名称
     */
    val featureName: String? = null

) : Parcelable
