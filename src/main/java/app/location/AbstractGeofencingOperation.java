/*
 * Base for the geofencing calls queued on a GoogleApiClient: subclasses supply doExecute, while
 * this class ties every operation to ApiConstants.api and reports a failure as the bare Status.
 */
package app.location;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;

public abstract class AbstractGeofencingOperation extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl {
    public AbstractGeofencingOperation(GoogleApiClient googleApiClient) {
        super(ApiConstants.api, googleApiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // Status implements Result, so a failed call yields the status itself with no extra
        // payload.
        return status;
    }

    @Override
    public final void setResult(Object result) {
        // Any value that is not a Result makes this cast throw ClassCastException.
        super.setResult((Result) result);
    }
}
