package app.connect;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

/**
 * Forwards connection events to the attached callbacks, adding this client and its autoManage flag
 * to failures.
 */
public final class CallbackForwarder implements q6.f.b, q6.f.c {
    public final q6.a_2 client;
    public final boolean autoManage;
    @Nullable public ClientCallbacks callbacks;

    public CallbackForwarder(q6.a_2 client, boolean autoManage) {
        this.client = client;
        this.autoManage = autoManage;
    }

    /**
     * Every event passes through this check, so callbacks must be set with view() before the
     * client connects.
     */
    public final ClientCallbacks getCallbacks() {
        t6.k_2.checkNotNull(callbacks, "Callbacks must be attached to a " +
                "ClientConnectionHelper instance before connecting the client.");
        return callbacks;
    }

    /**
     * Replaces any earlier callbacks; only the latest one receives events.
     */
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
        getCallbacks().onConnectionFailed(result, client, autoManage);
    }
}
