/*
 * Connection state used while the client is not connected. Calls passed to enqueue are stored in
 * the owning client's queuedCalls, and execute throws IllegalStateException. begin disconnects
 * every client that the manager holds and clears the active set. connect delegates to the
 * manager's reconnect, and connection events are ignored in this state.
 */
package app.connect;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collection;
import java.util.Collections;

/**
 * 未连接状态：调用先排队，执行调用直接失败
 */
public final class DisconnectedState implements ConnectionStateCallbacks {

    public final ApiManager manager;

    public DisconnectedState(ApiManager m) {
        manager = m;
    }

    @Override
    public final com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl enqueue(com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl call) {
        manager.apiClient.queuedCalls.add(call);
        return call;
    }

    @Override
    public final boolean disconnect() {
        // The client is already disconnected, so this reports true without doing any work.
        return true;
    }

    @Override
    public final com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl execute(com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl call) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public final void begin() {
        for (final com.google.android.gms.common.api.Api.Client client : manager.clients.values())
            client.disconnect();
        // Replaced with an empty immutable set, so no client counts as active while in this state.
        manager.apiClient.activeSet = Collections.emptySet();
    }

    @Override
    public final void connect() {
        manager.reconnect();
    }

    @Override
    public final void onConnected(@Nullable Bundle connectionHint) {
        // 未连接状态，什么都不做
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        // 未连接状态，什么都不做
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result, com.google.android.gms.common.api.Api client, boolean autoManage) {
        // 未连接状态，什么都不做
    }


}
