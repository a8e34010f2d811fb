package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Queued flush request; its outcome is reported back to this operation through
 * LocationClient.toTask.
 */
public final class FlushLocationsOperation extends LocationApiOperation {
    public FlushLocationsOperation(LocationClient client, GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final void d(Api.AnyClient anyClient) throws RemoteException {
        ((LocationServiceClient) anyClient).flushLocations(LocationClient.toTask(this));
    }
}
