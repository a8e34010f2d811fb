package com.meltelor.danaai.command.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 音频播放的数据
 * @param action 根据action进行什么操作
 * @param base64 与[action]对应的数据
 * @param voiceMode 播放时，两个设备播放对象，为：[AudioPlayMode].[AudioPlayMode.LEFT]、[AudioPlayMode.RIGHT]和[AudioPlayMode.BOTH]
 */
@Parcelize
data class AudioEntity(
    val action: String?,

    val base64: String?,

    val voiceMode: String = AudioPlayMode.BOTH.name.lowercase()
) : Parcelable
