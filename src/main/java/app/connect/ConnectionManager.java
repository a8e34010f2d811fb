package app.connect;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Joins two connections (the remote client and the one signed out of it) into one: once both have
 * a result, the owner hears of success or of the first failure; suspensions pass through.
 */
public final class ConnectionManager {

    private final Lock lock = new ReentrantLock();
    private final ManagerCallbacks owner;
    private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    private final GoogleApiClient.ConnectionCallbacks connectionListener;
    private Bundle connectionBundle;
    private ConnectionResult connectionResult;
    private ConnectionResult failureResult;
    private boolean autoConnecting;

    /**
     * @param connectionCallbacks told when the remote client is suspended
     * @param connectionListener told when the signed-out client is suspended
     */
    public ConnectionManager(ManagerCallbacks owner, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                             GoogleApiClient.ConnectionCallbacks connectionListener) {
        this.owner = owner;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionListener = connectionListener;
    }

    public static Lock getLock(ConnectionManager manager) {
        return manager.lock;
    }

    public static ConnectionResult getConnectionResult(ConnectionManager manager) {
        return manager.connectionResult;
    }

    public static void setConnectionResult(ConnectionManager manager, ConnectionResult result) {
        manager.connectionResult = result;
    }

    public static void setFailureResult(ConnectionManager manager, ConnectionResult result) {
        manager.failureResult = result;
    }

    /** Keeps the connection hint; hints of both connections are merged. */
    public static void saveConnectionBundle(ConnectionManager manager, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (manager.connectionBundle == null) {
            manager.connectionBundle = bundle;
        } else {
            manager.connectionBundle.putAll(bundle);
        }
    }

    public static boolean isAutoConnecting(ConnectionManager manager) {
        return manager.autoConnecting;
    }

    public static void setAutoConnecting(ConnectionManager manager, boolean autoConnecting) {
        manager.autoConnecting = autoConnecting;
    }

    public static GoogleApiClient.ConnectionCallbacks getConnectionCallbacks(ConnectionManager manager) {
        return manager.connectionCallbacks;
    }

    public static GoogleApiClient.ConnectionCallbacks getConnectionListener(ConnectionManager manager) {
        return manager.connectionListener;
    }

    /** Passes a suspension on to the owner; both results are void after it. */
    public static void dispatchSuspended(ConnectionManager manager, int cause, boolean z) {
        manager.owner.onConnectionSuspended(cause, z);
        manager.connectionResult = null;
        manager.failureResult = null;
    }

    /**
     * Once both connections have a result: success when the remote one succeeded and the other
     * succeeded or only needs sign-in; otherwise the first failure.
     */
    public static void notifyIfComplete(ConnectionManager manager) {
        ConnectionResult remote = manager.connectionResult;
        ConnectionResult other = manager.failureResult;
        if (remote == null || other == null) {
            return;
        }
        if (remote.isSuccess() && (other.isSuccess() || other.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED)) {
            manager.owner.onConnected(manager.connectionBundle);
        } else {
            manager.owner.onConnectionFailed(remote.isSuccess() ? other : remote);
        }
        cleanUp(manager);
    }

    /** Forgets the results and hint of the last connection round. */
    public static void cleanUp(ConnectionManager manager) {
        manager.connectionResult = null;
        manager.failureResult = null;
        manager.connectionBundle = null;
        manager.autoConnecting = false;
    }
}
