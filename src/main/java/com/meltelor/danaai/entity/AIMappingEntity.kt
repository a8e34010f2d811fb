/*
 * Parcelable record of one AI action mapping with its texts, prompts, app package, platform,
 * state, timestamps and version. @Parcelize generates the Parcel code, so it can travel in Intents
 * or Bundles.
 */
package com.meltelor.danaai.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AIMappingEntity(
        val action: String,  //执行的动作
        val actionText: String,  //该动作的描述
        val code: String,
        val createTime: String,  //创建时间
        val exceptionPrompt: String,  //异常提示内容
        val id: String,
        val name: String,
        val packageName: String,  //APP包名
        val platform: String,  //平台
        val platformText: String,
        val restrain: String,
        val state: String,  //状态
        val successPrompt: String,  //成功提示内容
        val type: String,
        val typeText: String,
        val updateTime: String,  //更新时间
        val url: String,
        val version: String //版本号
) : Parcelable
