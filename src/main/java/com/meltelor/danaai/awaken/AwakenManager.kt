/*
 * Holds one process-wide sherpa-onnx keyword spotter and its decoding stream for wake-word
 * detection, along with a state flow for the wake state and helpers that start and stop
 * AwakenService. initKeywordSpotter picks the zh or en asset folder from the app language,
 * releases any existing spotter and stream, builds a new spotter from bundled assets and opens a
 * fresh stream. getKeywordSpotter and getStream call it lazily when their fields are null.
 * registerAwaken builds the spotter and attaches this object as a lifecycle observer; pausing the
 * owner stops the service, and destroying it frees the native objects and detaches the observer.
 */
package com.meltelor.danaai.awaken

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.meltelor.danaai.GApp
import com.k2fsa.sherpa.onnx.KeywordSpotter
import com.k2fsa.sherpa.onnx.KeywordSpotterConfig
import com.k2fsa.sherpa.onnx.OnlineModelConfig
import com.k2fsa.sherpa.onnx.OnlineStream
import com.k2fsa.sherpa.onnx.OnlineTransducerModelConfig
import com.k2fsa.sherpa.onnx.getFeatureConfig
import com.alritro.repository.util.AppLanguageManager
import config.ConfigHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber
import v1.AwakenState

object AwakenManager : DefaultLifecycleObserver {
    /**
     * Starts at AWAKEN_STATE_INIT; as with any MutableStateFlow, both emit and tryEmit succeed at
     * once, and setting a value equal to the current one does not notify collectors.
     */
    private val awakenStateFlow = MutableStateFlow(AwakenState.AWAKEN_STATE_INIT)

    private var keywordSpotter: KeywordSpotter? = null
    private var onlineStream: OnlineStream? = null

    /**
     * For example, lang "en" and keyword "dana" give "awaken/en/dana.txt", a path relative to the
     * app assets, which the spotter opens through the asset manager.
     */
    fun buildKeywordPath(lang: String, keyword: String): String {
        return "awaken/$lang/$keyword.txt"
    }

    /**
     * lang only chooses the folder and isZh chooses the file set, so the two must agree, which
     * initKeywordSpotter ensures by passing lang == "zh".
     */
    fun buildModelConfig(lang: String, isZh: Boolean): OnlineModelConfig {
        val modelName = if (isZh) "encoder-epoch-99-avg-1-chunk-16-left-64.int8.onnx" else "encoder-epoch-12-avg-2-chunk-16-left-64.int8.onnx"
        val decodeName = if (isZh) "decoder-epoch-99-avg-1-chunk-16-left-64.int8.onnx" else "decoder-epoch-12-avg-2-chunk-16-left-64.int8.onnx"
        val joinerName = if (isZh) "joiner-epoch-99-avg-1-chunk-16-left-64.int8.onnx" else "joiner-epoch-12-avg-2-chunk-16-left-64.int8.onnx"
        val transducer = OnlineTransducerModelConfig(
            encoder = "awaken/$lang/${modelName}",
            decoder = "awaken/$lang/${decodeName}",
            joiner = "awaken/$lang/${joinerName}"
        )
        return OnlineModelConfig(
            transducer = transducer,
            tokens = "awaken/$lang/tokens.txt",
            modelType = "zipformer2",
        )
    }

    fun initKeywordSpotter() {
        Timber.tag("COMMON_AWAKEN_TAG").d("initModel")
        val appLanguage = AppLanguageManager.appLanguage
        // Only "zh-CN" and "zh-TW" map to "zh"; every other language falls back to "en".
        val lang = if (appLanguage == "zh-CN" || appLanguage == "zh-TW") "zh" else "en"
        val keywordsFile = buildKeywordPath(lang, "dana")
        val mConfig = KeywordSpotterConfig(
            featConfig = getFeatureConfig(
                sampleRate = 16000,
                featureDim = 80,
            ),
            modelConfig = buildModelConfig(lang, lang == "zh"),
            keywordsFile = keywordsFile,
            keywordsThreshold = ConfigHolder.sensitivity,
        )
        // Frees the previous stream before its spotter, since the stream was created from that
        // spotter.
        release()
        keywordSpotter = KeywordSpotter(
            assetManager = GApp.getIns().assets,
            config = mConfig,
        )
        resetStream()
    }

    suspend fun changeAwakenState(awakenState: AwakenState) {
        awakenStateFlow.emit(awakenState)
    }

    fun getAwakenState(): StateFlow<AwakenState> {
        return awakenStateFlow
    }

    fun getKeywordSpotter(): KeywordSpotter {
        if (keywordSpotter == null) {
            initKeywordSpotter()
        }
        return keywordSpotter!!
    }

    fun getStream(): OnlineStream {
        if (onlineStream == null) {
            // Reuses an existing spotter, and builds a new one only when none exists.
            if (keywordSpotter != null) resetStream() else initKeywordSpotter()
        }
        return onlineStream!!
    }

    fun isServiceRunning(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Matches running services by fully qualified class name; on newer Android versions this
        // list covers only the app's own services.
        val runningServices = manager.getRunningServices(Integer.MAX_VALUE)
        if (runningServices.isNotEmpty()) {
            for (serviceInfo in runningServices) {
                if (serviceInfo.service.className == "com.meltelor.danaai.awaken.AwakenService") {
                    return true
                }
            }
        }
        return false
    }

    //------------------------------------------ Awaken Service ------------------------------------------

    override fun onDestroy(owner: LifecycleOwner) {
        release()
        // Detaching keeps the singleton from holding on to a destroyed owner.
        owner.lifecycle.removeObserver(this)
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // onResume does not restart the service, so restarting is left to callers of
        // startAwakenService.
        stopAwakenService(GApp.getIns())
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    fun registerAwaken(owner: LifecycleOwner) {
        // Rebuilds the spotter on every registration, replacing any previous one.
        initKeywordSpotter()
        owner.lifecycle.addObserver(this)
    }

    fun release() {
        onlineStream?.release()
        onlineStream = null
        keywordSpotter?.release()
        keywordSpotter = null
    }

    fun resetAwakenState() {
        awakenStateFlow.tryEmit(AwakenState.AWAKEN_STATE_INIT)
    }

    fun resetStream() {
        // With no spotter the stream becomes null, which getStream handles by calling
        // initKeywordSpotter.
        onlineStream = keywordSpotter?.createStream()
    }

    fun startAwakenService(activity: AppCompatActivity) {
        // Android O and later require startForegroundService, after which the service must call
        // startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(Intent(activity, AwakenService::class.java))
        } else {
            activity.startService(Intent(activity, AwakenService::class.java))
        }
    }

    fun stopAwakenService(context: Context) {
        if (isServiceRunning(context)) {
            context.stopService(Intent(context, AwakenService::class.java))
        }
    }
}
