package app.connect;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

/**
 * Forwards one client's connection failures to the owning helper. The clientId is passed so the
 * helper knows which client failed. The stored listener is not called here.
 */
public final class AutoManageConnectionListener implements q6.f.c {

    public final int clientId;
    public final q6.f client;

    @Nullable
    public final q6.f.c listener;

    public final AutoManageHelper owner;

    public AutoManageConnectionListener(AutoManageHelper owner,
                                        int clientId,
                                        q6.f client,
                                        @Nullable q6.f.c listener) {
        this.owner = owner;
        this.clientId = clientId;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        Log.d("AutoManageHelper", "beginFailureResolution for ".concat(String.valueOf(result)));
        owner.beginFailureResolution(result, clientId);
    }
}
