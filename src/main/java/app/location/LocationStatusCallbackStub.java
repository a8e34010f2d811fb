package app.location;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Binder stub for ILocationStatusCallback; unpacks a status and a location and passes them to
 * onLocationResult.
 */
public abstract class LocationStatusCallbackStub extends DeviceUtils implements ILocationStatusCallback {
    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Other codes return false untouched; the read order, status then location, must match the
        // sender.
        if (code != 1) {
            return false;
        }
        Status status = (Status) ParcelHelper.readTypedObject(data, Status.CREATOR);
        Location location = (Location) ParcelHelper.readTypedObject(data, Location.CREATOR);
        ParcelHelper.enforceNoDataAvail(data);
        onLocationResult(status, location);
        return true;
    }

    @Override
    public abstract void onLocationResult(Status status, Location location) throws RemoteException;
}
