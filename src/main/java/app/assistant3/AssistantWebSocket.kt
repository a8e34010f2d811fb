/*
 * Holds one OkHttp WebSocket session with the assistant server and reconnects it after failures.
 * startAssistant stores the session id, token, auth flag and listener. It then builds or reuses a
 * cached client, adds device and bearer headers, and opens the socket. An anonymous listener
 * forwards open, message, closing and failure events to the WebSocketListener2. A failure while
 * closedByUser is false goes to scheduleRetry, which posts resumeAssistant on the main looper
 * after a growing delay, and resumeAssistant calls startAssistant again with the stored values.
 * close sets closedByUser first, so later failures and pending retries stop instead of
 * reconnecting.
 */
package app.assistant3

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.assistant.voice.WebSocketListener2
import app.config.AssistantConfig
import app.di.AuthHeaderInterceptor
import app.di.LoginExpiryInterceptor
import config.DebugFlags
import app.util3.SslConfig
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.alritro.repository.util.DeviceUtils
import java.net.SocketTimeoutException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import timber.log.Timber
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.logging.HttpLoggingInterceptor
import okio.ByteString

class AssistantWebSocket(private val context: Context) {

    // данные для повтора
    private var sessionId: String? = null
    private var token: String? = null
    private var authorized: Boolean = false
    private var listener: WebSocketListener2? = null

    // OkHttp
    private var client: OkHttpClient? = null
    /**
     * Current socket. The send methods do nothing while it is null, which is the case after close
     * or after the peer starts a closing handshake on this socket.
     */
    private var socket: WebSocket? = null

    // retry
    private var maxRetryCount = 3

    /**
     * Base delay only; scheduleRetry multiplies it by the attempt number.
     */
    private var retryDelayMs = 2 * 1000L

    /**
     * Reconnect attempts made since the last successful open; onOpen and close reset it to zero.
     */
    private var retryCount = 0

    /**
     * True from scheduling a retry until resumeAssistant runs, so a second failure in that window
     * does not post another reconnect.
     */
    private var retrying = false

    /**
     * Set by close and cleared by startAssistant; onFailure and resumeAssistant check it to choose
     * between reconnecting and ending the session.
     */
    private var closedByUser = false

    /**
     * Only the retry limit and base delay are copied from the config. scheduleRetry reads them on
     * each failure, so calling this later changes the retries that follow. Returns this for
     * chaining.
     */
    fun configureAssistant(block: AssistantConfig.() -> Unit): AssistantWebSocket {
        val config = AssistantConfig()
        config.block()
        maxRetryCount = config.maxRetryCount
        retryDelayMs = config.retryDelayMs
        return this
    }

    /**
     * Also the reconnect entry point: resumeAssistant calls it with the stored values. Each call
     * clears closedByUser and opens a new socket over the shared client. onInit fires before the
     * socket is created, and onStart fires later from onOpen.
     */
    fun startAssistant(sessionId: String, token: String, authorized: Boolean, listener: WebSocketListener2) {
        // сохраняем параметры для повтора
        this.sessionId = sessionId
        this.token = token
        this.authorized = authorized
        this.listener = listener

        val client = buildHttpClient()
        val headers = buildHeaders(token, authorized)

        val request = buildRequest(GApp.getIns().getXzWsUrl(), headers)
        listener.onInit(sessionId)
        closedByUser = false
        socket = createSocket(sessionId, client, request, listener)
    }

    // --- MARK: Build Client ---
    private fun buildHttpClient(): OkHttpClient {
        // The client is built once and reused across reconnects, so timeouts, interceptors and TLS
        // settings are fixed by the first call.
        client?.let {
            return it
        }

        val isDebug = DebugFlags.DEBUG
        val logging = HttpLoggingInterceptor().apply {
            level = if (isDebug) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.NONE
            }
        }

        // A timeout reported as SocketTimeoutException is mapped to the network_timeout message in
        // onFailure.
        client = OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .addInterceptor(AuthHeaderInterceptor())
            .addInterceptor(LoginExpiryInterceptor())
            .addInterceptor(logging)
            .sslSocketFactory(SslConfig.getSSLSocketFactory(), SslConfig.getX509TrustManager())
            .hostnameVerifier(SslConfig.getHostnameVerifier())
            .connectionSpecs(SslConfig.getConnectionSpecs()).build()

        return client!!

    }

    // --- MARK: Build Headers ---
    private fun buildHeaders(token: String, authorized: Boolean): Map<String, String> {
        val headers = mutableMapOf<String, String>()
        // device-id is sent on every request. Authorization is added only for an authorized
        // session whose token is not blank.
        headers["device-id"] = DeviceUtils.getMacFromAndroidId(context)

        if (authorized && token.isNotBlank()) {
            headers["Authorization"] = "Bearer $token"
        }

        return headers
    }

    // --- MARK: Build Request ---
    private fun buildRequest(url: String, headers: Map<String, String>): Request {
        val builder = Request.Builder().url(url)
        headers.forEach { (key, value) ->
            builder.addHeader(key, value)
        }
        return builder.build()
    }

    // --- MARK: Create WebSocket ---
    private fun createSocket(sessionId: String, client: OkHttpClient, request: Request, listener: WebSocketListener2): WebSocket = client.newWebSocket(request, object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            Timber.w("WebSocket onOpen")
            // The socket may open before start assigns it (this runs on OkHttp's thread), and
            // onStart sends through it.
            socket = webSocket
            // A successful open ends the retry cycle, so the next failure starts again at one base
            // delay.
            retryCount = 0
            retrying = false
            listener.onStart(sessionId)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            listener.onMessage(webSocket, text)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            listener.onMessage(webSocket, bytes)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            if (code == NORMAL_CLOSURE_STATUS) {
                Timber.w("WebSocket closed normally: $reason")
            } else {
                Timber.e("WebSocket error onClosing $reason")
            }
            // Answers the peer's close with the normal code whatever code the peer sent. This path
            // never schedules a retry.
            webSocket.close(NORMAL_CLOSURE_STATUS, null)
            // Only the socket that is closing is cleared, so a newer socket opened by a reconnect
            // stays in place.
            if (socket === webSocket) {
                socket = null
            }
            listener.onFinish(sessionId)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // Timeout and interrupted failures get their own strings. Otherwise the HTTP response
            // message is used when a response exists, else the unknown_error string.
            val responseMessage = when {
                t is SocketTimeoutException -> context.getString(R.string.network_timeout)
                t is InterruptedException -> context.getString(R.string.network_interrupted)
                response != null -> response.message ?: context.getString(R.string.unknown_error)
                else -> context.getString(R.string.unknown_error)
            }

            Timber.e("Assistant WebSocket onFailure response: $responseMessage")

            // While the user has not closed the session, the failure becomes a retry and the
            // listener hears onError only once retries run out. After close, the error and
            // onFinish are reported at once.
            if (!closedByUser) {
                scheduleRetry(sessionId, responseMessage, listener)
            } else {
                retryCount = 0
                retrying = false
                listener.onError(sessionId, CODE_UNKNOWN_ERROR, responseMessage)
                listener.onFinish(sessionId)
            }
        }

    })

    // --- MARK: Schedule Retry ---
    private fun scheduleRetry(sessionId: String, responseMessage: String, listener: WebSocketListener2) {
        // A failure while a retry is already pending is dropped, so the listener gets neither
        // onError nor onFinish for it.
        if (retrying) {
            Timber.w("Already retrying. Skip this attempt.")
            return
        }

        // With the default limit of 3, the fourth failure in a row reaches here and ends the
        // session with onError then onFinish. retryCount stays at the limit until onOpen or close
        // resets it.
        if (retryCount >= maxRetryCount) {
            listener.onError(sessionId, CODE_UNKNOWN_ERROR, responseMessage)
            listener.onFinish(sessionId)
            return
        }

        retryCount++
        retrying = true

        // The notice uses the stored fields rather than the parameters; it passes an empty id when
        // none is stored.
        this.listener?.onReconnecting(this.sessionId.orEmpty(), retryCount)

        // Linear backoff: with a 2000 ms base, attempts 1, 2 and 3 wait 2000, 4000 and 6000 ms.
        val delay = retryDelayMs * retryCount

        Timber.w("WebSocket retry #$retryCount in ${delay}ms")

        // Posted on the main looper, so resumeAssistant and the reconnect run on the main thread,
        // not on OkHttp's callback thread.
        Handler(Looper.getMainLooper()).postDelayed({
            resumeAssistant()
        }, delay)
    }

    // --- MARK: Resume ---
    private fun resumeAssistant() {
        // Cleared before the checks so an early return does not leave later retries blocked.
        retrying = false
        // the socket may have been closed while the retry was pending
        if (closedByUser) return
        val id = sessionId ?: return
        // A null token falls back through orEmpty, and buildHeaders then sends no bearer header.
        val tok = token.orEmpty()
        val authorized = this.authorized
        val listener = this.listener ?: return
        startAssistant(id, tok, authorized, listener)
    }

    /**
     * Flips first, so the caller passes the buffer right after writing into it. For example, after
     * putting 640 bytes, flip leaves 640 remaining, and exactly those are copied and sent. The
     * buffer is left fully read.
     */
    fun send(buffer: ByteBuffer) {
        (buffer as Buffer).flip()
        val byteArray = ByteArray(buffer.remaining())
        buffer.get(byteArray)
        send(byteArray)
    }

    fun send(data: ByteArray) {
        // The whole array goes out as one binary frame; with no socket the data is discarded
        // without an error.
        socket?.send(ByteString.of(*data))
    }

    fun send(text: String) {
        socket?.send(text)
        // Logged after the send call, including when there is no socket.
        Timber.d("WebSocket send text: $text")
    }

    // --- MARK: Close ---
    fun close() {
        // Set before closing so that onFailure for this socket and any retry already posted see it
        // and stop.
        closedByUser = true
        retryCount = 0
        retrying = false
        socket?.close(NORMAL_CLOSURE_STATUS, "User closed")
        socket = null
        Timber.i("WebSocket closed by user.")
    }

    companion object {
        /**
         * 1000 is the WebSocket normal-closure code; onClosing uses it to tell a normal close from
         * an error.
         */
        private const val NORMAL_CLOSURE_STATUS = 1000
        private const val CODE_UNKNOWN_ERROR = 4
    }

}
