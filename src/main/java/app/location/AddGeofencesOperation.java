/*
 * Queues an add-geofences call. The request and PendingIntent are stored at construction, and when
 * the GoogleApiClient runs the operation they go to the remote client's zzE together with a source
 * from toTask, so completion flows back to this operation.
 */
package app.location;

import com.google.android.gms.internal.location.zzdz;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.location.GeofencingRequest;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class AddGeofencesOperation extends AbstractGeofencingOperation {
    public final GeofencingRequest geofencingRequest;
    public final PendingIntent pendingIntent;

    public AddGeofencesOperation(GeofencingClientImpl client, GoogleApiClient googleApiClient, GeofencingRequest geofencingRequest, PendingIntent pendingIntent) {
        // Only the GoogleApiClient reaches the superclass; the GeofencingClientImpl argument is
        // not stored.
        super(googleApiClient);
        this.geofencingRequest = geofencingRequest;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzdz) anyClient).zzE(this.geofencingRequest, this.pendingIntent, GeofencingClientImpl.toTask(this));
    }
}
