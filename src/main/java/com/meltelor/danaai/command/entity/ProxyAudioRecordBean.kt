/*
 * Carries an audio-recording command with its session and header data, meant for Gson
 * (de)serialization; only cmd is required, and the four Boolean flags default to false.
 */
package com.meltelor.danaai.command.entity

import com.google.gson.annotations.SerializedName

data class ProxyAudioRecordBean(
    var cmd: String,
    var url: String? = null,
    var sessionId: String? = null,
    val header: List<ProxyValueBean>? = null,
    @SerializedName("asrParams") val asrParams: Map<String, Any>? = null,
    val featureName: String? = "h5Audio",

    val aec: Boolean? = false,
    val denoise: Boolean? = false,
    val fileCache: Boolean? = false,
    val unvarnished: Boolean? = false
)
