/*
 * Queues a listener-based registration on a GoogleApiClient, sending a new AssistantCallback, the
 * request and a source from toTask to the remote client's zzt.
 */
package app.location;

import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.FusedLocationProviderApi;

import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;

public final class SingleLocationUpdatesOperation extends LocationApiOperation {
    public final ListenerHolder listener;
    public final LocationRequest locationRequest;

    public SingleLocationUpdatesOperation(FusedLocationProviderApi client, GoogleApiClient googleApiClient, ListenerHolder listenerHolder, LocationRequest locationRequest) {
        // The FusedLocationProviderApi argument is not stored.
        super(googleApiClient);
        this.listener = listenerHolder;
        this.locationRequest = locationRequest;
    }

    /**
     * Each run builds a new AssistantCallback around the stored holder; the arguments match
     * LocationUpdatesOperation, which calls zzs instead of zzt.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzdz) anyClient).zzt(new AssistantCallback(this.listener), this.locationRequest, GeofencingClientImpl.toTask(this));
    }
}
