/*
 * Connection callback that, once the wrapped client connects, passes that client and a pending
 * status result to ApiClient.finishConnect. Suspension is ignored.
 */
package app.connect;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicReference;

public final class ConnectedCallback implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks {
    public final ApiClient client;
    public final AtomicReference clientReference;
    public final StatusPendingResult pendingResult;

    public ConnectedCallback(ApiClient apiClient, AtomicReference atomicReference, StatusPendingResult statusPendingResult) {
        this.client = apiClient;
        this.clientReference = atomicReference;
        this.pendingResult = statusPendingResult;
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        // The reference must already hold the client when onConnected fires; if it is still empty,
        // checkNotNull throws and the connect is not finished.
        com.google.android.gms.common.api.GoogleApiClient connectedClient = com.google.android.gms.common.internal.Preconditions.checkNotNull((com.google.android.gms.common.api.GoogleApiClient) this.clientReference.get());
        StatusPendingResult statusPendingResult = this.pendingResult;
        ApiClient.finishConnect(this.client, connectedClient, statusPendingResult, true);
    }

    /**
     * Suspension does not complete the pending result, so it stays open here.
     */
    @Override
    public final void onConnectionSuspended(int i) {
    }
}
