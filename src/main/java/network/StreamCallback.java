/*
 * Receives an open response stream, or a failure code and message, per requestId.
 */
package network;

import java.io.InputStream;

public interface StreamCallback {
    void onSuccess(int requestId, InputStream data);
    void onFailed(int requestId, int code, String message);
}
