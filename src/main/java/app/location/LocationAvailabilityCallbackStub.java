/*
 * Binder stub that turns incoming transactions into onLocationAvailabilityResult calls for a
 * subclass; the descriptor string passed to zzb names the interface it answers.
 */
package app.location;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzb;
import com.google.android.gms.internal.location.zzc;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;

public abstract class LocationAvailabilityCallbackStub extends zzb implements ILocationAvailabilityStatusCallback {
    public LocationAvailabilityCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationAvailabilityStatusCallback");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transaction code 1 is handled; any other code returns false without reading the
        // parcel.
        if(code != 1) {
            return false;
        }

        // The Status is read before the LocationAvailability, matching the order in which the
        // sender wrote the parcel; swapping these reads would misparse it.
        Status status = (Status)zzc.zza(data, Status.CREATOR);
        LocationAvailability availability = (LocationAvailability)zzc.zza(data, LocationAvailability.CREATOR);
        zzc.zzd(data);
        // Dispatch happens only after both values are read and zzc.zzd has run on the parcel.
        onLocationAvailabilityResult(status, availability);
        return true;
    }

    @Override
    public abstract void onLocationAvailabilityResult(Status status, LocationAvailability availability) throws RemoteException;
}
