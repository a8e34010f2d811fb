package app.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Base of the queued fused-location operations (flush, location updates); like the geofencing
 * ones they yield a bare Status, so a failed result is the status itself.
 */
public abstract class LocationApiOperation extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl {
    public LocationApiOperation(GoogleApiClient googleApiClient) {
        super(ApiConstants.api, googleApiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }
}
