/*
 * Turns geofence operation results from the service into the completion of one Task. Add,
 * remove-by-ids and remove-by-intent each build a Status from the mapped code and hand it to
 * TaskUtil. TaskUtil sets a null result on success, or fails the task with an ApiException.
 */
package app.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;

public final class LocationErrorCallback extends GeofencerCallbacksStub {
    public final com.google.android.gms.tasks.TaskCompletionSource completer;

    public LocationErrorCallback(com.google.android.gms.tasks.TaskCompletionSource completer) {
        this.completer = completer;
    }

    @Override
    public final void onAddGeofencesResult(int statusCode, String[] geofenceRequestIds) {
        // The raw status code is mapped by com.google.android.gms.location.GeofenceStatusCodes.zza before the Status is built. The request ids
        // are ignored.
        com.google.android.gms.common.api.internal.TaskUtil.setResultOrApiException(new Status(com.google.android.gms.location.GeofenceStatusCodes.zza(statusCode)), this.completer);
    }

    @Override
    public final void onRemoveByIdsResult(int statusCode, String[] geofenceRequestIds) {
        // This uses the same mapping as for adds, and it does not report which ids were removed.
        com.google.android.gms.common.api.internal.TaskUtil.setResultOrApiException(new Status(com.google.android.gms.location.GeofenceStatusCodes.zza(statusCode)), this.completer);
    }

    @Override
    public final void onRemoveByIntentResult(int statusCode, PendingIntent pendingIntent) {
        // The PendingIntent is also ignored; only the mapped status reaches the task.
        com.google.android.gms.common.api.internal.TaskUtil.setResultOrApiException(new Status(com.google.android.gms.location.GeofenceStatusCodes.zza(statusCode)), this.completer);
    }
}
