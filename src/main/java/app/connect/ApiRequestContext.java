package app.connect;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import java.util.LinkedList;
import java.util.Queue;

/** The connection to one API, with the calls waiting for it. */
public final class ApiRequestContext {
    public final Queue<ApiCallBase> pendingCalls = new LinkedList<>();

    /**
     * The connection attempt ended in [result] without a connection: every waiting call fails,
     * with [exception] when there is one, else with the result's status.
     */
    public void failPendingCalls(ConnectionResult result, @Nullable Exception exception) {
        Status status = new Status(result.getErrorCode(), result.getErrorMessage(), result.getResolution());
        while (!pendingCalls.isEmpty()) {
            ApiCallBase call = pendingCalls.remove();
            if (exception != null) {
                call.failWithException(exception);
            } else {
                call.failWithStatus(status);
            }
        }
    }
}
