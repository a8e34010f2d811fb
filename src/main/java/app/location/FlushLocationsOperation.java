/*
 * Queues a flush of pending locations on a GoogleApiClient; the remote call carries no request
 * data, only the completion source.
 */
package app.location;

import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.FusedLocationProviderApi;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Queued flush request; its outcome is reported back to this operation through
 * GeofencingClientImpl.toTask.
 */
public final class FlushLocationsOperation extends LocationApiOperation {
    public FlushLocationsOperation(FusedLocationProviderApi client, GoogleApiClient googleApiClient) {
        // The FusedLocationProviderApi argument is not stored.
        super(googleApiClient);
    }

    /**
     * The client must be a zzdz, or the cast throws ClassCastException before any remote call is
     * made.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzdz) anyClient).zzB(GeofencingClientImpl.toTask(this));
    }
}
