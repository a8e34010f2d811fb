/*
 * Relays speech-recognition results from a recorder channel to a JS bridge callback. When caching
 * is requested, a wav cache path is resolved first, under a subdirectory named by featureName. An
 * empty url skips recording entirely. Otherwise, on Dispatchers.Default, each bean received is
 * sent as either a failure or an indexed success, with the false flag. After the channel closes, a
 * final success with index -1 is sent.
 */
package app.proxy

import app.asr.AsrAudioRecorder
import app.asr.MediaCacheManager
import com.melvitix.jsbridge.sdk.CallBackFunction
import com.melvitix.jsbridge.sdk.command.CmdResponse
import com.melvitix.jsbridge.sdk.command.CmdResult
import com.meltelor.danaai.command.entity.ProxyAudioRecordBean
import com.google.gson.Gson
import com.meltelor.danaai.R
import com.alritro.repository.mvp.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun audioRecordCoroutine(
    scope: CoroutineScope,
    requestCmd: CmdResponse<ProxyAudioRecordBean, Any?>,
    callBack: CallBackFunction?,
    activity: BaseActivity
) {
    // Only an explicit true enables caching; null or false leaves the path null.
    val audioCacheFilePath = if (requestCmd.data.fileCache == true) {
        MediaCacheManager.let {
            val subDir = it.getSubDirectory(requestCmd.data.featureName)
            it.getAudioCacheFile(subDir, "wav").absolutePath
        }
    } else {
        null
    }
    val gson = Gson()
    // Counts successes only, since the failure branch never increments it: success, failure,
    // success yields indices 0 and 1.
    var resultIndex = 0
    if (requestCmd.data.url.isNullOrEmpty()) {

    } else {
        withContext(Dispatchers.Default) {
            AsrAudioRecorder.startAudioRecordAsr(scope, requestCmd.data, audioCacheFilePath)
                ?.apply {
                    // consume cancels the channel when the loop finishes or throws.
                    consume {
                        for (bean in this) {
                            Timber.d("asrRecordControl : ${bean.serverText}")
                            // state 4 marks a failed recognition
                            if (bean.state == 4) {
                                callBack?.onCallBack(
                                    gson.toJson(
                                        CmdResult.fail(bean.error ?: activity.getString(R.string.lib_assets_tip_command_fail), bean.sessionId)
                                    ), false
                                )
                            } else {
                                callBack?.onCallBack(
                                    gson.toJson(CmdResult.success(bean.serverText, resultIndex++, bean.sessionId)), false
                                )
                            }
                        }
                    }
                }
                ?.invokeOnClose {
                    val json = gson.toJson(CmdResult.success("", -1))
                    Timber.tag("audioRecordControl").d(json)
                    callBack?.onCallBack(json)
                }
        }
    }
}
