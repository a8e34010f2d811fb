/*
 * Whenever a connection attempt fails, completes the shared pending status result with a new
 * Status carrying code 8.
 */
package app.connect;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public final class ConnectionFailedListener implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {
    public final StatusPendingResult pendingResult;

    public ConnectionFailedListener(ApiClient apiClient, StatusPendingResult statusPendingResult) {
        this.pendingResult = statusPendingResult;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // The failure's own ConnectionResult is not carried into the status, so callers only see
        // the fixed code.
        Status status = new Status(8);
        StatusPendingResult statusPendingResult = this.pendingResult;
        statusPendingResult.setResult(status);
    }
}
