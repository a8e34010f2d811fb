/*
 * Reports a failed Google API client connection to its owner. onConnectionFailed logs the result
 * under the tag AutoManageHelper, then hands it together with clientId to the owner's zah method.
 */
package app.connect;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

public final class AutoManageConnectionListener implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {

    /**
     * Sent with each failure result to owner.zah. The client reference itself is not passed along.
     */
    public final int clientId;
    public final com.google.android.gms.common.api.GoogleApiClient client;

    @Nullable
    public final com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener listener;

    public final com.google.android.gms.common.api.internal.zak owner;

    public AutoManageConnectionListener(com.google.android.gms.common.api.internal.zak owner,
                                        int clientId,
                                        com.google.android.gms.common.api.GoogleApiClient client,
                                        @Nullable com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener listener) {
        this.owner = owner;
        this.clientId = clientId;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        // String.valueOf turns a null result into the text "null", so building this log line
        // cannot throw.
        Log.d("AutoManageHelper", "beginFailureResolution for ".concat(String.valueOf(result)));
        owner.zah(result, clientId);
    }
}
