/*
 * Holds request parameters that Gson serializes, with SerializedName mapping properties to
 * snake_case keys, such as speakerId to speaker_id. The default t is taken at construction by
 * integer division, so 1700000000123 ms becomes 1700000000.
 */
package com.meltelor.danaai.entity

import com.google.gson.annotations.SerializedName

data class STTBody(
    val text: String,
    @SerializedName("speaker_id")
    val speakerId: String,
    @SerializedName("length_scale")
    val lengthScale: Float = 1.0f,
    @SerializedName("model_id")
    val modelId: Int = 0,
    @SerializedName("sdp_ratio")
    val sdpRatio: String = "0.2",
    @SerializedName("noise_scale")
    val noiseScale: String = "0.5",
    @SerializedName("noise_scale_w")
    val noiseScaleW: String = "0.8",
    val language: String = "auto",
    // Unix time in seconds
    val t: Long = System.currentTimeMillis() / 1000,
)
