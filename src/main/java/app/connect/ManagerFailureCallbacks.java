/*
 * Counterpart of ManagerConnectionCallbacks that writes to ConnectionManager's failure-result slot
 * under the same lock, then asks the manager to check for completion. Its suspension handling
 * toggles the auto-connect flag: a suspension with the flag clear sets it and notifies the
 * connection listener, and the next one clears it and dispatches.
 */
package app.connect;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

public final class ManagerFailureCallbacks implements ManagerCallbacks {
    public final ConnectionManager manager;

    public ManagerFailureCallbacks(ConnectionManager connectionManager, EmptyHolder holder) {
        this.manager = connectionManager;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        ConnectionManager.getLock(this.manager).lock();
        try {
            // The failure result is stored before notifyIfComplete so that the completion check
            // sees it.
            ConnectionManager.setFailureResult(this.manager, connectionResult);
            ConnectionManager.notifyIfComplete(this.manager);
        } finally {
            ConnectionManager.getLock(this.manager).unlock();
        }
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        ConnectionManager.getLock(this.manager).lock();
        try {
            // onConnected stores ConnectionResult.RESULT_SUCCESS, the same value ManagerConnectionCallbacks
            // stores.
            ConnectionManager.setFailureResult(this.manager, ConnectionResult.RESULT_SUCCESS);
            ConnectionManager.notifyIfComplete(this.manager);
        } finally {
            ConnectionManager.getLock(this.manager).unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause, boolean z) {
        ConnectionManager.getLock(this.manager).lock();
        try {
            // The flag flips on each call, so suspensions alternate. With the flag false, it is
            // set true and the listener is notified; with it true, it is cleared and
            // dispatchSuspended gets the cause and z.
            if (ConnectionManager.isAutoConnecting(this.manager)) {
                ConnectionManager.setAutoConnecting(this.manager, false);
                ConnectionManager.dispatchSuspended(this.manager, cause, z);
            } else {
                ConnectionManager.setAutoConnecting(this.manager, true);
                ConnectionManager.getConnectionListener(this.manager).onConnectionSuspended(cause);
            }
        } finally {
            ConnectionManager.getLock(this.manager).unlock();
        }
    }
}
