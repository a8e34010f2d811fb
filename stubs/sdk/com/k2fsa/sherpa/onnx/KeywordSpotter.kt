/*
 * Stand-in for the sherpa-onnx keyword spotter (Android AAR with a native library, which no registry
 * serves for the JVM): only the members the app calls. It has no model; its own rule stands in for one:
 * a spoken word is a stretch of audio whose level (RMS, full scale 1.0) reaches keywordsThreshold, lasting
 * 0.3 s to 1.5 s and followed by 0.2 s below it. Such a word is reported as the keyword named by the
 * keywords file ("awaken/en/dana.txt" -> "dana"); longer or shorter sounds are not.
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
    /** Audio taken in and not yet decoded. */
    internal val pending = ArrayDeque<FloatArray>()
    internal var sampleRate = 16000

    /** Samples of the loud stretch being heard, and of the quiet since it ended. */
    internal var loud = 0
    internal var quiet = 0
    internal var keyword = ""

    fun acceptWaveform(samples: FloatArray, sampleRate: Int) {
        pending.addLast(samples.copyOf())
        this.sampleRate = sampleRate
    }

    fun release() {
        pending.clear()
    }
}

class KeywordSpotter(
    assetManager: AssetManager? = null,
    val config: KeywordSpotterConfig,
) {
    fun createStream(keywords: String = ""): OnlineStream = OnlineStream()

    fun isReady(stream: OnlineStream): Boolean = stream.pending.isNotEmpty()

    /** Takes one pending chunk and applies the rule above to it. */
    fun decode(stream: OnlineStream) {
        val chunk = stream.pending.removeFirst()
        val rms = Math.sqrt(chunk.fold(0.0) { sum, x -> sum + x * x } / maxOf(chunk.size, 1))
        if (rms >= config.keywordsThreshold) {
            stream.loud += chunk.size
            stream.quiet = 0
        } else if (stream.loud > 0) {
            stream.quiet += chunk.size
            if (stream.quiet >= stream.sampleRate / 5) {
                if (stream.loud >= stream.sampleRate * 3 / 10 && stream.loud <= stream.sampleRate * 3 / 2) {
                    stream.keyword = config.keywordsFile.substringAfterLast('/').substringBeforeLast('.')
                }
                stream.loud = 0
                stream.quiet = 0
            }
        }
    }

    fun getResult(stream: OnlineStream): KeywordSpotterResult =
        KeywordSpotterResult(stream.keyword, emptyArray(), FloatArray(0))

    fun reset(stream: OnlineStream) {
        stream.pending.clear()
        stream.loud = 0
        stream.quiet = 0
        stream.keyword = ""
    }

    fun release() {}
}
