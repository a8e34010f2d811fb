/*
 * Connection callback contract that extends the standard one with a failure method that also
 * receives the failing Api and its autoManage flag, as CallbackForwarder supplies them.
 */
package app.connect;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

public interface ClientCallbacks extends com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks {

    @Override
    void onConnected(@Nullable Bundle bundle);

    @Override
    void onConnectionSuspended(int i);

    void onConnectionFailed(ConnectionResult result, com.google.android.gms.common.api.Api client, boolean autoManage);
}
