package app.connect;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.BaseImplementation;

/**
 * One state of an {@link ApiManager} (disconnected, connected): how it takes calls and connection
 * events while it is the current state.
 */
public interface ConnectionStateCallbacks {

    /** Takes a call that may wait until the client is connected. */
    BaseImplementation.ApiMethodImpl enqueue(BaseImplementation.ApiMethodImpl call);

    /** Takes a call that must run now. */
    BaseImplementation.ApiMethodImpl execute(BaseImplementation.ApiMethodImpl call);

    /** Runs when the state becomes current. */
    void begin();

    void connect();

    /** Returns true when the client is fully disconnected on return. */
    boolean disconnect();

    void onConnected(@Nullable Bundle connectionHint);

    void onConnectionSuspended(int cause);

    void onConnectionFailed(ConnectionResult result, com.google.android.gms.common.api.Api api, boolean autoManage);
}
