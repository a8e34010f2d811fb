/*
 * Queues a listener-based location-updates registration on a GoogleApiClient, passing the remote
 * client's zzs a new AssistantCallback, the request and a source from toTask.
 */
package app.location;

import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.FusedLocationProviderApi;

import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;

public final class LocationUpdatesOperation extends LocationApiOperation {
    public final ListenerHolder listener;
    public final LocationRequest locationRequest;

    public LocationUpdatesOperation(FusedLocationProviderApi client, GoogleApiClient googleApiClient, ListenerHolder listenerHolder, LocationRequest locationRequest) {
        // The FusedLocationProviderApi argument is not stored.
        super(googleApiClient);
        this.listener = listenerHolder;
        this.locationRequest = locationRequest;
    }

    /**
     * Each run wraps the stored ListenerHolder in a new AssistantCallback;
     * SingleLocationUpdatesOperation passes the same arguments to zzt instead of zzs.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzdz) anyClient).zzs(new AssistantCallback(this.listener), this.locationRequest, GeofencingClientImpl.toTask(this));
    }
}
