/*
 * Contract the manager callback classes implement to feed connection failure, success and
 * suspension into ConnectionManager.
 */
package app.connect;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

public interface ManagerCallbacks {
    void onConnectionFailed(ConnectionResult connectionResult);

    void onConnected(@Nullable Bundle bundle);

    void onConnectionSuspended(int cause, boolean z);
}
