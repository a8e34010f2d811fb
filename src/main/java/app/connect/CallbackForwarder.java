/*
 * Relays a client's connection events to a ClientCallbacks target that is attached later through
 * view. Every event goes through getCallbacks, which throws if no target is attached yet, so view
 * must be called before the client connects. Failure events also carry the Api and the autoManage
 * flag given to the constructor, so the target can tell which API failed and how it is managed.
 */
package app.connect;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

public final class CallbackForwarder implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {
    public final com.google.android.gms.common.api.Api client;
    public final boolean autoManage;
    @Nullable public ClientCallbacks callbacks;

    public CallbackForwarder(com.google.android.gms.common.api.Api client, boolean autoManage) {
        this.client = client;
        this.autoManage = autoManage;
    }

    public final ClientCallbacks getCallbacks() {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(callbacks, "Callbacks must be attached to a " +
                "ClientConnectionHelper instance before connecting the client.");
        return callbacks;
    }

    public final void view(ClientCallbacks client) {
        callbacks = client;
    }

    @Override
    public final void onConnected(@Nullable Bundle connectionHint) {
        getCallbacks().onConnected(connectionHint);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        getCallbacks().onConnectionSuspended(cause);
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        // The Api and the flag are added here because the standard failure listener passes only
        // the result.
        getCallbacks().onConnectionFailed(result, client, autoManage);
    }
}
