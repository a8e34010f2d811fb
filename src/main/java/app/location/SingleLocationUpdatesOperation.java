package app.location;

import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import app.connect.ClientInfo;

/**
 * Queued single location request; each run of d wraps the listener in a new AssistantCallback, and
 * the outcome reaches this operation through toTask.
 */
public final class SingleLocationUpdatesOperation extends LocationApiOperation {
    public final ClientInfo listener;
    public final LocationRequest locationRequest;

    public SingleLocationUpdatesOperation(LocationClient client, GoogleApiClient googleApiClient, ClientInfo clientInfo, LocationRequest locationRequest) {
        super(googleApiClient);
        this.listener = clientInfo;
        this.locationRequest = locationRequest;
    }

    @Override
    public final void d(Api.AnyClient anyClient) throws RemoteException {
        ((LocationServiceClient) anyClient).requestSingleLocationUpdates(new AssistantCallback(this.listener), this.locationRequest, LocationClient.toTask(this));
    }
}
