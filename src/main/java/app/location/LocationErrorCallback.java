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
        // The raw status code is mapped by m7.f.zza before the Status is built. The request ids
        // are ignored.
        r6.u_2.setResultOrApiException(new Status(m7.f.zza(statusCode)), this.completer);
    }

    @Override
    public final void onRemoveByIdsResult(int statusCode, String[] geofenceRequestIds) {
        r6.u_2.setResultOrApiException(new Status(m7.f.zza(statusCode)), this.completer);
    }

    /**
     * All three results complete the same task the same way. The PendingIntent is ignored.
     */
    @Override
    public final void onRemoveByIntentResult(int statusCode, PendingIntent pendingIntent) {
        r6.u_2.setResultOrApiException(new Status(m7.f.zza(statusCode)), this.completer);
    }
}
