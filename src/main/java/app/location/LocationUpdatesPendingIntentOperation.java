package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import app.api.Api;
import app.connect.RemoteConsumer;
import app.tasks.TaskSource;

/**
 * Remote step that registers location updates delivered to a PendingIntent rather than a listener;
 * the service must be a LocationServiceClient and the callback a TaskSource, else the casts throw.
 */
public final class LocationUpdatesPendingIntentOperation implements RemoteConsumer {
    public final PendingIntent pendingIntent;
    public final LocationRequest locationRequest;

    public LocationUpdatesPendingIntentOperation(PendingIntent pendingIntent, LocationRequest locationRequest) {
        this.pendingIntent = pendingIntent;
        this.locationRequest = locationRequest;
    }

    @Override
    public final void accept(Object service, Object resultCallback) throws RemoteException {
        TaskSource taskSource = (TaskSource) resultCallback;
        LocationServiceClient client = (LocationServiceClient) service;
        Api.ClientKey clientKey = ApiConstants.clientKey;
        client.requestLocationUpdatesWithIntent(this.pendingIntent, this.locationRequest, taskSource);
    }
}
