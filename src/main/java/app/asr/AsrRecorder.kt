/*
 * Runs one speech-recognition session at a time. startAsr builds a start request that carries the
 * language code and session id in both its URL and its parameters. startRecognition gets an entity
 * channel from the inherited startWebSocketChannel and returns a buffered output channel at once.
 * startSendLoop copies each entity into that output until a final frame arrives. The asrStarted
 * flag is shared by these calls: it is set when a session begins and cleared when the launched job
 * completes, or when resetStarted or stopAllSession is called.
 */
package app.asr

import com.meltelor.danaai.GApp
import com.meltelor.danaai.command.entity.ProxyAudioRecordBean
import com.meltelor.danaai.entity.ASREntity
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import timber.log.Timber

/**
 * 语音识别会话类
 */
class AsrRecorder : AbstractAsrSocket() {

    private var asrStarted = false;

    fun startSendLoop(scope:CoroutineScope,asrChannel: Channel<ASREntity>, sendChannel: Channel<ASREntity>){
        scope.launch(Dispatchers.Default + LoggingExceptionHandler(10013)) {
            try {
                // Each entity is forwarded before the check, so the final frame (state 3 or 4)
                // still reaches the output; closing asrChannel then ends consumeEach.
                asrChannel.consumeEach { i ->
                    sendChannel.send(i)
                    if (i.state == 3 || i.state == 4) {
                        //收到最后一帧了
                        asrChannel.close()
                    }
                }
            } catch (e: Exception) {
                asrChannel.close()
                stopAudioRecord()
            }
        }.invokeOnCompletion {
            Timber.d("invokeOnCompletion sendAudioToRemote")
            // This handler runs whether the loop finishes, fails or is cancelled, so readers of
            // the output channel see it closed in each case.
            sendChannel.close()
        }
    }

    /**
     * @param scope 协程上下文
     * @param recordingChannel 音频输入源
     * @return 返回一个 ASR 数据输出的 Channel 对象
     */
    fun startRecognition(scope: CoroutineScope, recordingChannel: Channel<ByteArray>,sessionId:String,bean:ProxyAudioRecordBean, useFilePath: String?): Channel<ASREntity>? {
        // A second call while a session is active returns null instead of a new channel.
        if (asrStarted) {
            return null;
        }
        asrStarted = true;
        val outputChannel = Channel<ASREntity>(Channel.BUFFERED);
        scope.launch(Dispatchers.Default + LoggingExceptionHandler(10013)) {
            val asrChannel = startWebSocketChannel(this,sessionId,bean,useFilePath, recordingChannel)
            // The loop is launched in this coroutine's own scope, so this job, and the flag reset
            // below, completes only after forwarding ends.
            startSendLoop(this,asrChannel,outputChannel)
        }.invokeOnCompletion {
            Timber.d("invokeOnCompletion startAsr")
            asrStarted = false;
        }

        return outputChannel;
    }

    fun resetStarted(){
        asrStarted = false;
    }

    /**
     * This recorder does not support parameter changes, so the call always reports false.
     */
    override fun changeParams(sessionId: String, asrParams: Map<String, Any>): Boolean {
        return false
    }

    fun startAsr(scope: CoroutineScope, sessionId: String, recordingChannel: Channel<ByteArray>,isoCode:String, useFilePath: String?): Channel<ASREntity>? {
        val value = startRecognition(scope, recordingChannel,sessionId,
            ProxyAudioRecordBean(
                "start",
                url = GApp.getIns().asrHost + "?language_id=$isoCode&conversationId=$sessionId",
                asrParams = mapOf(
                    "language_id" to isoCode,
                    "conversationId" to sessionId,
                    "scene" to "2"
                )
            ), useFilePath=useFilePath)
        return value
    }

    override fun stopAudioRecord(){

    }
    fun stopAllSession(){
        resetStarted()
        stopAudioRecord()
    }
}
