package app.connect;

import com.google.android.gms.common.api.GoogleApiClient;

/** Posted when the remote service died under a call: the connection counts as suspended. */
public final class ReconnectTask extends LockedTask {
    public final ConnectionStateHandler handler;

    public ReconnectTask(ConnectionStateHandler handler, ConnectionStateCallbacks state) {
        super(handler.manager, state);
        this.handler = handler;
    }

    @Override
    public void doWork() {
        handler.onConnectionSuspended(GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED);
    }
}
