/*
 * Completes a TaskCompletionSource<LocationAvailability> from a binder availability callback.
 */
package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;

import app.connect.ApiResults;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationAvailabilityResultCallback extends LocationAvailabilityCallbackStub {
    public final TaskCompletionSource<LocationAvailability> resultSource;

    public LocationAvailabilityResultCallback(TaskCompletionSource<LocationAvailability> resultTs) {
        // The source is fixed for the callback's lifetime, so each callback instance serves one
        // task.
        this.resultSource = resultTs;
    }

    @Override
    public final void onLocationAvailabilityResult(Status status, LocationAvailability result) {
        // The status and availability go to ApiResults.setResultOrApiException with that source.
        ApiResults.setResultOrApiException(status, result, this.resultSource);
    }
}
