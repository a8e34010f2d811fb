/*
 * Queues removal of the geofences tied to a PendingIntent: the intent is wrapped with zzem.zzb and
 * sent to the remote client's zzF with a source from toTask.
 */
package app.location;

import com.google.android.gms.internal.location.zzdz;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzem;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class RemoveGeofencesPendingIntentOperation extends AbstractGeofencingOperation {
    public final PendingIntent pendingIntent;

    public RemoveGeofencesPendingIntentOperation(GeofencingClientImpl client, GoogleApiClient googleApiClient, PendingIntent pendingIntent) {
        // The GeofencingClientImpl argument is not stored.
        super(googleApiClient);
        this.pendingIntent = pendingIntent;
    }

    /**
     * Shares zzF with RemoveGeofencesByIdsOperation; the zzem built here from the intent is the
     * only difference.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzdz) anyClient).zzF(zzem.zzb(this.pendingIntent), GeofencingClientImpl.toTask(this));
    }
}
