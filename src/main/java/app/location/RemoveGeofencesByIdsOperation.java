/*
 * Queues a geofence removal by id list: the ids are wrapped with zzem.zza and sent to the remote
 * client's zzF with a source from toTask.
 */
package app.location;

import com.google.android.gms.internal.location.zzdz;

import android.os.RemoteException;

import com.google.android.gms.internal.location.zzem;

import java.util.List;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class RemoveGeofencesByIdsOperation extends AbstractGeofencingOperation {
    public final List geofenceIds;

    public RemoveGeofencesByIdsOperation(GeofencingClientImpl client, GoogleApiClient googleApiClient, List list) {
        super(googleApiClient);
        // The list is stored by reference as a raw List.
        this.geofenceIds = list;
    }

    /**
     * RemoveGeofencesPendingIntentOperation calls the same zzF; only the zzem factory differs.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzdz) anyClient).zzF(zzem.zza(this.geofenceIds), GeofencingClientImpl.toTask(this));
    }
}
