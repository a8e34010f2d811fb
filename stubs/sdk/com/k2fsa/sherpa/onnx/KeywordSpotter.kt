/*
 * Stand-in for the sherpa-onnx keyword spotter (Android AAR with a native library, which no registry
 * serves for the JVM): only the members the app calls. It has no model, so it takes the audio in and
 * never reports a keyword.
 */
package com.k2fsa.sherpa.onnx

import android.content.res.AssetManager

data class FeatureConfig(
    var sampleRate: Int = 16000,
    var featureDim: Int = 80,
)

fun getFeatureConfig(sampleRate: Int, featureDim: Int): FeatureConfig =
    FeatureConfig(sampleRate = sampleRate, featureDim = featureDim)

data class OnlineTransducerModelConfig(
    var encoder: String = "",
    var decoder: String = "",
    var joiner: String = "",
)

data class OnlineModelConfig(
    var transducer: OnlineTransducerModelConfig = OnlineTransducerModelConfig(),
    var tokens: String = "",
    var modelType: String = "",
)

data class KeywordSpotterConfig(
    var featConfig: FeatureConfig = FeatureConfig(),
    var modelConfig: OnlineModelConfig = OnlineModelConfig(),
    var keywordsFile: String = "",
    var keywordsThreshold: Float = 0.25f,
)

data class KeywordSpotterResult(
    val keyword: String,
    val tokens: Array<String>,
    val timestamps: FloatArray,
)

class OnlineStream {
    /** Samples taken in and not yet decoded. */
    internal var pending = 0L

    fun acceptWaveform(samples: FloatArray, sampleRate: Int) {
        pending += samples.size
    }

    fun release() {
        pending = 0
    }
}

class KeywordSpotter(
    assetManager: AssetManager? = null,
    val config: KeywordSpotterConfig,
) {
    fun createStream(keywords: String = ""): OnlineStream = OnlineStream()

    fun isReady(stream: OnlineStream): Boolean = stream.pending > 0

    /** Without a model there is nothing to decode: the pending audio is dropped. */
    fun decode(stream: OnlineStream) {
        stream.pending = 0
    }

    fun getResult(stream: OnlineStream): KeywordSpotterResult =
        KeywordSpotterResult("", emptyArray(), FloatArray(0))

    fun reset(stream: OnlineStream) {
        stream.pending = 0
    }

    fun release() {}
}
