package app.location;

import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import app.connect.ClientInfo;

/**
 * Calls requestLocationUpdates instead of the single form; a new AssistantCallback wraps the
 * listener on every run of d.
 */
public final class LocationUpdatesOperation extends LocationApiOperation {
    public final ClientInfo listener;
    public final LocationRequest locationRequest;

    public LocationUpdatesOperation(LocationClient client, GoogleApiClient googleApiClient, ClientInfo clientInfo, LocationRequest locationRequest) {
        super(googleApiClient);
        this.listener = clientInfo;
        this.locationRequest = locationRequest;
    }

    @Override
    public final void d(Api.AnyClient anyClient) throws RemoteException {
        ((LocationServiceClient) anyClient).requestLocationUpdates(new AssistantCallback(this.listener), this.locationRequest, LocationClient.toTask(this));
    }
}
