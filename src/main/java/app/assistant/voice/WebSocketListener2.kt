package app.assistant.voice

import okhttp3.WebSocket
import okio.ByteString
import org.json.JSONException

interface WebSocketListener2 {
    fun onMessage(webSocket: WebSocket, byteString: ByteString)

    /**
     * Only the text overload declares JSONException.
     */
    @Throws(JSONException::class)
    fun onMessage(webSocket: WebSocket, text: String)

    fun onInit(sessionId: String)

    fun onStart(sessionId: String)

    fun onFinish(sessionId: String)

    fun onError(sessionId: String, code: Int, message: String)

    fun onReconnecting(sessionId: String, retryCount: Int)
}
