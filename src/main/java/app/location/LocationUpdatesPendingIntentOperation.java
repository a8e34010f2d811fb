package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzdz;

import com.google.android.gms.location.LocationRequest;

import app.connect.RemoteConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote step that registers location updates delivered to a PendingIntent rather than a listener;
 * the service must be a LocationServiceClient and the callback a TaskCompletionSource, else the casts throw.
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
        TaskCompletionSource taskSource = (TaskCompletionSource) resultCallback;
        zzdz client = (zzdz) service;
        client.zzu(this.pendingIntent, this.locationRequest, taskSource);
    }
}
