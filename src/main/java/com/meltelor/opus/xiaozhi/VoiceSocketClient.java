/*
 * Wraps one OkHttp WebSocket per connect call and forwards its events to a single Listener.
 * connected backs isConnected. closedByUser lets disconnect mute the callbacks that arrive after
 * the caller itself closed the socket. Sends go through whichever socket the field holds and
 * return false when there is none.
 */
package com.meltelor.opus.xiaozhi;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import app.di.AuthHeaderInterceptor;
import app.util3.SslConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * The voice call's WebSocket to the xiaozhi server: JSON control messages as text, Opus frames as
 * binary. The listener is called on OkHttp's socket thread. A disconnect() asked for by the caller
 * is not reported back through onDisconnected.
 */
public class VoiceSocketClient {

    public interface Listener {
        void onConnected();

        void onDisconnected();

        void onError(String message);

        void onMessage(String text);

        void onBinaryMessage(byte[] data);
    }

    private final String deviceId;
    private Listener listener;
    private WebSocket webSocket;
    /**
     * Volatile because both flags are written on the caller's thread and read on OkHttp's socket
     * thread.
     */
    private volatile boolean connected = false;
    private volatile boolean closedByUser = false;

    public VoiceSocketClient(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Opens the socket to url; the device-id header is always sent, the bearer token only when
     * authorized.
     */
    public void connect(String url, String token, boolean authorized) {
        // A new client is built for each connect, with 30-second connect, write and read timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new AuthHeaderInterceptor())
                .connectionSpecs(SslConfig.getConnectionSpecs())
                .sslSocketFactory(SslConfig.getSSLSocketFactory(), SslConfig.getX509TrustManager())
                .hostnameVerifier(SslConfig.getHostnameVerifier())
                .build();
        Request.Builder builder = new Request.Builder().url(url).addHeader("device-id", deviceId);
        // A null, empty or blank token leaves the Authorization header out even when authorized is
        // true.
        if (authorized && token != null && !token.trim().isEmpty()) {
            builder.addHeader("Authorization", "Bearer " + token);
        }
        // Cleared before opening, so a disconnect from an earlier session does not silence this
        // one.
        closedByUser = false;
        webSocket = client.newWebSocket(builder.build(), new WebSocketListener() {
            @Override
            public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
                // The socket may open before connect assigns it (this runs on OkHttp's thread),
                // and onConnected sends through it.
                if (closedByUser) {
                    // disconnect ran before the socket opened, so it is closed at once and nothing
                    // is reported.
                    webSocket.close(1000, null);
                    return;
                }
                VoiceSocketClient.this.webSocket = webSocket;
                connected = true;
                if (listener != null) listener.onConnected();
            }

            @Override
            public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
                if (listener != null) listener.onMessage(text);
            }

            @Override
            public void onMessage(@NonNull WebSocket webSocket, @NonNull ByteString bytes) {
                if (listener != null) listener.onBinaryMessage(bytes.toByteArray());
            }

            @Override
            public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
                connected = false;
                // Answers the server's close so the closing handshake completes.
                webSocket.close(1000, null);
                if (!closedByUser && listener != null) listener.onDisconnected();
            }

            @Override
            public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, Response response) {
                connected = false;
                // A failure reports onError only, not onDisconnected; a throwable without a
                // message arrives as the text "null".
                if (!closedByUser && listener != null) listener.onError(String.valueOf(t.getMessage()));
            }
        });
    }

    public boolean sendMessage(String text) {
        // False when connect was never called or disconnect cleared the socket; OkHttp's send also
        // returns false once the socket is closing or its outgoing queue is full.
        return webSocket != null && webSocket.send(text);
    }

    public boolean sendBinaryMessage(byte[] data) {
        return webSocket != null && webSocket.send(ByteString.of(data));
    }

    public void disconnect() {
        closedByUser = true;
        connected = false;
        if (webSocket != null) {
            webSocket.close(1000, "Close WebSocket Connect");
            // Dropping the reference makes later sends return false rather than go to a closing
            // socket.
            webSocket = null;
        }
    }
}
