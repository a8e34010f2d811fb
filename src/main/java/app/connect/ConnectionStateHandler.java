package app.connect;

import android.os.Bundle;
import android.os.DeadObjectException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import java.util.Set;

/**
 * Drives the connect cycle for its ApiManager. The disconnecting flag keeps one round of callback
 * handlers running at a time.
 */
public final class ConnectionStateHandler implements ConnectionStateCallbacks {

    public final ApiManager manager;

    public ConnectionStateHandler(ApiManager manager) {
        this.manager = manager;
    }

    public static ApiManager getManager(ConnectionStateHandler handler) {
        return handler.manager;
    }

    public boolean disconnecting = false;

    @Override
    public boolean disconnect() {
        if (!disconnecting) {
            final Set<CallbackHandler> callbackHandlers = manager.apiClient.callbackHandlers;

            if (callbackHandlers == null || callbackHandlers.isEmpty()) {
                manager.setConnectionResult(null);
                return true;
            }

            // Set before the handlers start, so a repeat call during the loop starts nothing
            // again.
            disconnecting = true;
            for (final CallbackHandler callbackHandler : callbackHandlers)
                callbackHandler.release();
        }

        return false;
    }

    @Override
    public void onConnectionSuspended(int cause) {
        manager.setConnectionResult(null);
        // The current disconnecting flag is passed along, so the registry can tell whether a disconnect
        // round was in progress.
        manager.apiClient.notifySuspended(cause, disconnecting);
    }

    @Override
    public void onConnectionFailed(
            ConnectionResult result,
            com.google.android.gms.common.api.Api api,
            boolean onlyProtectedServices)
    { }

    @Override
    public void begin() { }

    /**
     * Does nothing unless disconnecting. The flag is cleared before the restart because
     * disconnect skips its work while it is set.
     */
    public void finishDisconnecting() {
        if (disconnecting) {
            disconnecting = false;
            manager.apiClient.callTracker.releaseAll();
            disconnect();
        }
    }

    @Override
    public void connect() {
        if (disconnecting) {
            disconnecting = false;
            // The failure task is posted only if a connect round was in progress.
            manager.post(new ConnectionFailedTask(this, this));
        }
    }

    @Override
    public com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl enqueue(
            com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl apiCall) {
        // Behaves the same as execute and returns the same call object.
        execute(apiCall);
        return apiCall;
    }

    @Override
    public com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl execute(
            com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl apiCall) {
        try {
            // Tracked before the client lookup, so even a call with no matching client is tracked.
            manager.apiClient.callTracker.track(apiCall);

            final ApiClient apiClient = manager.apiClient;
            final com.google.android.gms.common.api.Api.AnyClientKey clientKey = apiCall.getClientKey();
            final com.google.android.gms.common.api.Api.Client client = apiClient.clients.get(clientKey);
            com.google.android.gms.common.internal.Preconditions.checkNotNull(client, "Appropriate Api was not requested.");

            // A client that is not connected and has already failed gets the call failed instead of run.
            if (!client.isConnected() && manager.failedClients.containsKey(apiCall.getClientKey())) {
                apiCall.setFailedResult(new Status(17));
            } else {
                apiCall.run(client);
            }

        } catch (final DeadObjectException e) {
            // The remote side has died, so a reconnect task is posted and the call is still
            // returned.
            manager.post(new ReconnectTask(this, this));
        }

        return apiCall;
    }

    @Override
    public void onConnected(@Nullable Bundle connectionHint) { }
}
