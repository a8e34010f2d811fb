package app.connect;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

public interface ClientCallbacks extends q6.f.b {

    @Override
    void onConnected(@Nullable Bundle bundle);

    @Override
    void onConnectionSuspended(int i);

    /**
     * Failures also carry the client and its autoManage flag, as CallbackForwarder supplies them.
     */
    void onConnectionFailed(ConnectionResult result, q6.a_2 client, boolean autoManage);
}
