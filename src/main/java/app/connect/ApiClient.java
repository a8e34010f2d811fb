package app.connect;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A client of several APIs that connects them together: the calls waiting for the connection, the
 * handlers of transformed results, the calls in flight and the connection listeners.
 */
public final class ApiClient {

    public final Map<Api.AnyClientKey<?>, Api.Client> clients;
    public final Queue<BaseImplementation.ApiMethodImpl> queuedCalls = new LinkedList<>();
    public final Set<CallbackHandler> callbackHandlers = Collections.synchronizedSet(new java.util.HashSet<>());
    public final CallTracker callTracker = new CallTracker();
    public final CopyOnWriteArrayList<GoogleApiClient.ConnectionCallbacks> connectionCallbacks = new CopyOnWriteArrayList<>();
    public Set<Scope> activeSet = Collections.emptySet();
    public ApiManager manager;

    public ApiClient(Map<Api.AnyClientKey<?>, Api.Client> clients) {
        this.clients = clients;
    }

    public boolean isConnected() {
        return manager != null && manager.state instanceof ConnectionStateHandler;
    }

    /** Connected: the waiting calls go out, then the listeners hear of it. */
    public void onConnected(@Nullable Bundle connectionHint) {
        while (!queuedCalls.isEmpty()) {
            manager.state.execute(queuedCalls.remove());
        }
        for (GoogleApiClient.ConnectionCallbacks callbacks : connectionCallbacks) {
            callbacks.onConnected(connectionHint);
        }
    }

    /** The connection was suspended for [cause]; [disconnecting] tells whether a disconnect round was running. */
    public void notifySuspended(int cause, boolean disconnecting) {
        for (GoogleApiClient.ConnectionCallbacks callbacks : connectionCallbacks) {
            callbacks.onConnectionSuspended(cause);
        }
    }

    /**
     * Ends a reconnect made through [connected]: the pending result gets success, and [disconnect]
     * says whether the helper client is let go afterwards.
     */
    public static void finishConnect(ApiClient client, GoogleApiClient connected, StatusPendingResult pendingResult, boolean disconnect) {
        pendingResult.setResult(Status.RESULT_SUCCESS);
        if (disconnect) {
            connected.disconnect();
        }
    }
}
