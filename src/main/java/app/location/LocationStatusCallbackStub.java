/*
 * Binder stub that decodes transaction code 1 into onLocationResult for a subclass; other codes
 * are not handled here.
 */
package app.location;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzb;
import com.google.android.gms.internal.location.zzc;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusCallbackStub extends zzb implements ILocationStatusCallback {
    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any other code returns false without touching the parcel.
        if (code != 1) {
            return false;
        }
        // The Status is read before the Location, in the order the sender wrote them; a different
        // order would misparse the parcel.
        Status status = (Status) zzc.zza(data, Status.CREATOR);
        Location location = (Location) zzc.zza(data, Location.CREATOR);
        zzc.zzd(data);
        // The subclass is called only after both values are read and zzc.zzd has run on the data.
        onLocationResult(status, location);
        return true;
    }

    @Override
    public abstract void onLocationResult(Status status, Location location) throws RemoteException;
}
