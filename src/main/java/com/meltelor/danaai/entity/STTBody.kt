package com.meltelor.danaai.entity

import com.google.gson.annotations.SerializedName as c

/**
 * Default t is computed per instance; integer division drops milliseconds, so 1700000000999
 * becomes 1700000000.
 */
data class STTBody(
    val text: String,
    @c("speaker_id")
    val speakerId: String,
    @c("length_scale")
    val lengthScale: Float = 1.0f,
    @c("model_id")
    val modelId: Int = 0,
    @c("sdp_ratio")
    val sdpRatio: String = "0.2",
    @c("noise_scale")
    val noiseScale: String = "0.5",
    @c("noise_scale_w")
    val noiseScaleW: String = "0.8",
    val language: String = "auto",
    // Unix time in seconds
    val t: Long = System.currentTimeMillis() / 1000,
)
