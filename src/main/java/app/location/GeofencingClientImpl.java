/*
 * Implements GeofencingApi by wrapping each call in an operation object and handing it to
 * GoogleApiClient.execute, whose PendingResult is returned as is. Both add overloads end in
 * AddGeofencesOperation, and each removal has its own operation class. toTask is the shared
 * bridge: each operation passes the source it returns to the remote client, and the listener
 * attached here routes the outcome back to the operation.
 */
package app.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.GeofencingRequest;

import java.util.List;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingApi;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GeofencingClientImpl implements GeofencingApi {
    public static TaskCompletionSource toTask(BaseImplementation.ResultHolder cmdHandler) {
        // A new source is made on every call, so each operation's listener sees only its own
        // completion.
        TaskCompletionSource<Boolean> resultTaskSource = new TaskCompletionSource<Boolean>();

        //任务完成时回调 StatusResultCallback, 由它把结果交给 cmdHandler
        resultTaskSource.getTask().addOnCompleteListener(new StatusResultCallback(cmdHandler));
        // The caller gets the source, not the Task; the remote side completes it.
        return resultTaskSource;
    }


    @Override
    public final PendingResult<Status> addGeofences(GoogleApiClient googleApiClient, GeofencingRequest geofencingRequest, PendingIntent pendingIntent) {
        return googleApiClient.execute(new AddGeofencesOperation(this, googleApiClient, geofencingRequest, pendingIntent));
    }
    @Deprecated
    @Override
    public final PendingResult<Status> addGeofences(GoogleApiClient googleApiClient, List<Geofence> geofences, PendingIntent pendingIntent) {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        builder.addGeofences(geofences);
        // The list form takes no trigger from the caller, so it fixes the initial trigger to 5;
        // the request-based overload keeps whatever the caller's request holds.
        builder.setInitialTrigger(5);
        GeofencingRequest geofencingRequest = builder.build();
        return googleApiClient.execute(new AddGeofencesOperation(this, googleApiClient, geofencingRequest, pendingIntent));
    }

    @Override
    public final PendingResult<Status> removeGeofences(GoogleApiClient googleApiClient, PendingIntent pendingIntent) {
        // Removal keyed by the PendingIntent used when the geofences were added.
        return googleApiClient.execute(new RemoveGeofencesPendingIntentOperation(this, googleApiClient, pendingIntent));
    }
    @Override
    public final PendingResult<Status> removeGeofences(GoogleApiClient googleApiClient, List<String> geofenceIds) {
        // Removal keyed by geofence ids.
        return googleApiClient.execute(new RemoveGeofencesByIdsOperation(this, googleApiClient, geofenceIds));
    }
}
