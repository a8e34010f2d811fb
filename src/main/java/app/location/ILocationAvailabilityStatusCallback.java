/*
 * Binder callback that delivers a Status together with a LocationAvailability.
 */
package app.location;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;

public interface ILocationAvailabilityStatusCallback extends IInterface {

    /**
     * LocationAvailabilityCallbackStub decodes transaction code 1 into this call.
     */
    void onLocationAvailabilityResult(Status status, LocationAvailability locationAvailability)
            throws RemoteException;
}
