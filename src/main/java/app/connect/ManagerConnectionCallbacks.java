/*
 * Records connection outcomes in ConnectionManager's connection-result slot while holding the
 * manager's lock, then has the manager check whether everything it waits for has finished. On
 * suspension it either starts auto-connecting or calls dispatchSuspended.
 */
package app.connect;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

public final class ManagerConnectionCallbacks implements ManagerCallbacks {
    public final ConnectionManager manager;

    public ManagerConnectionCallbacks(ConnectionManager connectionManager, EmptyHolder holder) {
        this.manager = connectionManager;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        ConnectionManager.getLock(this.manager).lock();
        try {
            ConnectionManager.setConnectionResult(this.manager, connectionResult);
            ConnectionManager.notifyIfComplete(this.manager);
        } finally {
            ConnectionManager.getLock(this.manager).unlock();
        }
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        ConnectionManager.getLock(this.manager).lock();
        try {
            // The bundle and the success result are both stored before notifyIfComplete runs, all
            // inside the lock.
            ConnectionManager.saveConnectionBundle(this.manager, bundle);
            ConnectionManager.setConnectionResult(this.manager, ConnectionResult.RESULT_SUCCESS);
            ConnectionManager.notifyIfComplete(this.manager);
        } finally {
            ConnectionManager.getLock(this.manager).unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause, boolean z) {
        ConnectionManager.getLock(this.manager).lock();
        try {
            // A suspension sets the flag and forwards the cause to the connection callbacks only
            // when a successful result is stored and the flag is clear; otherwise it clears the
            // flag and runs dispatchSuspended. Example: with success stored and the flag false, a
            // call forwards; a repeat call then finds the flag true and dispatches.
            if (!ConnectionManager.isAutoConnecting(this.manager) && ConnectionManager.getConnectionResult(this.manager) != null && ConnectionManager.getConnectionResult(this.manager).isSuccess()) {
                ConnectionManager.setAutoConnecting(this.manager, true);
                ConnectionManager.getConnectionCallbacks(this.manager).onConnectionSuspended(cause);
                return;
            }
            ConnectionManager.setAutoConnecting(this.manager, false);
            ConnectionManager.dispatchSuspended(this.manager, cause, z);
        } finally {
            ConnectionManager.getLock(this.manager).unlock();
        }
    }
}
