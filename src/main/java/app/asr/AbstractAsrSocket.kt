/*
 * Streams 16-bit mono PCM audio to a speech-recognition server over an OkHttp WebSocket and turns
 * the server's JSON replies into ASREntity values on a coroutine Channel. startWebSocketChannel
 * opens the socket, sends a start message with is_speaking true and registers the socket under its
 * sessionId. It then pumps an optional recording channel into the socket and sends an is_speaking
 * false message when that pump ends. The listener reports states 1 (open), 2 (partial), 3 (final)
 * and 4 (error). Closing the returned channel closes the socket with code 1000 and drops it from
 * mWebSockets.
 */
package app.asr

import android.media.AudioFormat
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.meltelor.danaai.GApp
import com.meltelor.danaai.command.entity.ProxyAudioRecordBean
import com.meltelor.danaai.entity.ASREntity
import app.util3.BooleanConstants
import app.util3.SslConfig
import errorlog.LoggingExceptionHandler
import app.di.AuthHeaderInterceptor
import app.di.LoginExpiryInterceptor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import timber.log.Timber
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.logging.HttpLoggingInterceptor
import okio.ByteString
import org.json.JSONException
import app.util4.MmkvUtil

abstract class AbstractAsrSocket {

    /**
     * Sent as "mode" in every message built by getMessage, together with the chunk settings below;
     * asrParams can override them.
     */
    private val asrMode = "2pass"
    private val chunkSizeConfig = "5, 10, 5"
    private val chunkInterval = 10
    internal val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT
    internal val CHANNEL = AudioFormat.CHANNEL_IN_MONO
    internal val SAMPLE_RATE = 16000
    /**
     * At 16000 Hz with 2 bytes per mono sample, 1920 bytes hold 960 samples, which is 60 ms of
     * audio.
     */
    internal val SEND_SIZE = 1920
    private val normalCloseCode = 1000
    /**
     * Lies outside 1000..4999, so closeSocket sends it as 1001.
     */
    private val errorCode = 10010

    /**
     * Keyed by sessionId; an entry is added when a channel starts and removed when that channel
     * closes.
     */
    internal var mWebSockets: MutableMap<String, WebSocket> = mutableMapOf()
    /**
     * Holds the last asrParams that getMessage sent for each sessionId, recorded only when both
     * are non-null.
     */
    internal var asrParamsMap: MutableMap<String, Map<String, Any>> = mutableMapOf()

    private inner class AsrSocketListener(
        private val channel: Channel<ASREntity>,
        private val sessionId: String,
        private val useFilePath: String?
    ) : WebSocketListener() {
        // offlineText builds up the confirmed text for the whole session; onlineText holds
        // provisional text since the last confirmed segment and is cleared when one arrives.
        private var offlineText = ""
        private var onlineText = ""
        override fun onOpen(webSocket: WebSocket, response: Response) {
            Timber.w("WebSocket onOpen")
            channel.trySend(
                ASREntity(
                    sessionId = sessionId,
                    state = 1,
                    localText = "WebSocket onOpen"
                )
            )
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            Timber.w("WebSocket onMessage text: $text")
            try {
                val jsonObject = org.json.JSONObject(text)
                //是否结束
                val isFinal = jsonObject.optBoolean("is_final")
                val language = jsonObject.optString("language")
                var chunkText = jsonObject.optString("text")
                var sentenceText = ""
                // Offline messages fill sentence and clear chunk, while online ones do the
                // opposite. For example, offline "hello" gives localText "hello", sentence "hello"
                // and chunk "". A following online " wor" gives localText "hello wor", chunk "
                // wor" and sentence "".
                if (chunkText != "") {
                    if (jsonObject.opt("mode") == "2pass-offline" || jsonObject.opt("mode") == "offline") {
                        offlineText += chunkText
                        onlineText = ""
                        sentenceText = chunkText
                    } else {
                        onlineText += chunkText
                    }
                    // The test is true only when onlineText is non-empty, so it tells online
                    // messages apart from offline ones.
                    if (offlineText + onlineText != "" && offlineText + onlineText != offlineText) {
                        sentenceText = ""
                    } else {
                        chunkText = ""
                    }
                    channel.trySend(
                        ASREntity(
                            sessionId = sessionId,
                            state = if (isFinal) 3 else 2,
                            serverText = text,
                            localText = offlineText + onlineText,
                            chunk = chunkText,
                            sentence = sentenceText,
                            language = language,
                            filePath = if (isFinal) useFilePath else null
                        )
                    )
                } else if (isFinal) {
                    channel.trySend(
                        ASREntity(
                            sessionId = sessionId,
                            state = 3,
                            serverText = text,
                            localText = offlineText,
                            chunk = "",
                            sentence = "",
                            language = language,
                            filePath = useFilePath
                        )
                    )
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                // Unparsable server data ends the session; errorCode 10010 is mapped to close code
                // 1001.
                closeSocket(
                    webSocket,
                    errorCode,
                    e.message ?: "服务器数据解析失败"
                )
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            Timber.w("WebSocket onClosing")
            // An abnormal close is reported as state 4 and leaves the channel open. A normal close
            // closes the channel, which in turn fires the invokeOnClose handler in
            // startWebSocketChannel.
            if (code != normalCloseCode) {
                Timber.e("WebSocket error onClosing $reason")
                channel.trySend(
                    ASREntity(
                        sessionId = sessionId,
                        state = 4,
                        serverText = "",
                        localText = "WebSocket onClosing",
                        chunk = "",
                        sentence = "",
                        language = "",
                        error = reason
                    )
                )
            } else {
                //尝试发送关闭信号
                channel.close()
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Timber.e("WebSocket onFailure response:${response?.message ?: "未知错误"}")
            // Reports the failure as state 4 but does not close the channel; closing it is left to
            // the consumer.
            channel.trySend(
                ASREntity(
                    sessionId = sessionId,
                    state = 4,
                    serverText = "",
                    localText = "",
                    chunk = "",
                    sentence = "",
                    language = "",
                    error = t.message ?: "未知错误"
                )
            )
        }
    }

    /**
     * useFilePath ：录音文件
     */
    internal fun startWebSocketChannel(
        scope: CoroutineScope,
        sessionId: String,
        recordBean: ProxyAudioRecordBean,
        useFilePath: String?,
        recordingChannel: Channel<ByteArray>?
    ): Channel<ASREntity> {
        // trySend from the listener never suspends the OkHttp callback; if the buffer is full or
        // the channel is closed, the returned failure is ignored and the entity is lost.
        val channel = Channel<ASREntity>(Channel.BUFFERED)

        val webSocket = openWebSocket(
            channel, sessionId,
            createOkHttpClient(),
            buildRequest(recordBean),
            useFilePath
        )
        mWebSockets[sessionId] = webSocket
        // The configuration message goes out before any audio frame, since the frames are only
        // sent later from the launched coroutine.
        webSocket.send(getMessage(true, sessionId, recordBean.asrParams))
        // Runs however the channel closes, whether the consumer closes it or onClosing does after
        // a normal close.
        channel.invokeOnClose {
            Timber.d("createWebSocketChannel invokeOnClose")
            webSocket.close(normalCloseCode, "Close WebSocket Connect")
            mWebSockets.remove(sessionId)
        }
        recordingChannel?.let {
            // 将录音数据逐帧发送至WebSocket
            scope.launch(Dispatchers.Default + LoggingExceptionHandler(10012)) {
                try {
                    recordingChannel.consumeEach { data ->
                        webSocket.send(ByteString.of(*data.clone()))
                    }
                } catch (e: Exception) {
                    // Any failure while forwarding frames stops the recording through the
                    // subclass.
                    stopAudioRecord()
                }
            }.invokeOnCompletion {
                Timber.d("recordingChannel invokeOnClose startAudioRecordAsr")
                val message = getMessage(false, sessionId, recordBean.asrParams)
                webSocket.send(message)
            }
        }
        return channel
    }

    abstract fun stopAudioRecord()

    internal fun buildRequest(recordBean: ProxyAudioRecordBean): Request {
        val builder = Request.Builder()
        // The bean's url takes priority over the app's host; if both are null, the !! throws.
        builder.url((recordBean.url ?: GApp.getIns().getAsrHost())!!)
        recordBean.header?.forEach {
            // Headers with empty names are skipped.
            if (it.key.isNotEmpty()) builder.addHeader(it.key, it.value)
        }
        return builder.build()
    }

    private fun openWebSocket(
        channel: Channel<ASREntity>,
        sessionId: String,
        okHttpClient: OkHttpClient,
        request: Request,
        useFilePath: String?
    ) =
        okHttpClient.newWebSocket(request, AsrSocketListener(channel, sessionId, useFilePath))

    internal fun closeSocket(
        socket: WebSocket?,
        code: Int,
        reason: String?
    ) {
        // Out-of-range codes become 1001, and codes in 1004..1006 or 1015..2999 become 1003. For
        // example, 10010 becomes 1001, 1005 becomes 1003 and 3000 is kept.
        val realCode = when {
            code !in 1000..4999 -> 1001
            code in 1004..1006 || code in 1015..2999 -> 1003
            else -> code
        }
        socket?.close(realCode, reason)
    }

    /**
     * Builds a new client for every session, with 30 s timeouts, auth and login-expiry
     * interceptors and the SslConfig TLS settings.
     */
    private fun createOkHttpClient(): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        // Full body logging is chosen only when BooleanConstants.falseValue is true; otherwise
        // nothing is logged.
        loggingInterceptor.level =
            if (BooleanConstants.falseValue) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        return OkHttpClient.Builder().apply {
            // 设置连接超时
            connectTimeout(30, TimeUnit.SECONDS)
            // 设置读写超时
            writeTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            addInterceptor(AuthHeaderInterceptor())
            addInterceptor(loggingInterceptor)
            addInterceptor(LoginExpiryInterceptor())
            connectionSpecs(SslConfig.getConnectionSpecs())
            sslSocketFactory(SslConfig.getSSLSocketFactory(), SslConfig.getX509TrustManager())
            hostnameVerifier(SslConfig.getHostnameVerifier())
        }.build()
    }

    /**
     * Builds the JSON control message. Because asrParams are put after the defaults, a matching
     * key overrides them. If anything throws, an empty string is returned.
     */
    internal fun getMessage(
        isSpeaking: Boolean,
        sessionId: String?,
        asrParams: Map<String, Any>?
    ): String {
        try {
            val jsonObject = JSONObject()
            jsonObject.put(
                "mode",
                asrMode
            )
            val chunkSizeArray = JSONArray()
            val chunkList =
                chunkSizeConfig.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            for (chunkSize in chunkList) {
                chunkSizeArray.add(chunkSize.trim { it <= ' ' }.toInt())
            }
            jsonObject.put("chunk_size", chunkSizeArray)
            jsonObject.put("chunk_interval", chunkInterval)
            jsonObject.put("wav_name", "wav_name")
            jsonObject.put("wav_format", "pcm")
            jsonObject.put("is_speaking", isSpeaking)
            jsonObject.put("is_denoiser", MmkvUtil.get("asr_denoiser", false))
            asrParams?.forEach { (key, value) ->
                jsonObject.put(key, value)
            }
            asrParams?.let {
                sessionId?.let { asrParamsMap.put(it, asrParams) }
            }
            Timber.w("WebSocket发送消息: $jsonObject")
            return jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Implemented by subclasses to apply new recognition parameters to an existing session.
     */
    abstract fun changeParams(sessionId: String, asrParams: Map<String, Any>): Boolean
}
