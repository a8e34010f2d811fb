/*
 * Binder stub for the fused location provider callback that decodes incoming transactions and
 * hands them to two abstract hooks, onLocationResult and onFlushComplete, which concrete adapters
 * implement. Transaction 2 carries no payload, so nothing is read from the parcel before the flush
 * hook runs.
 */
package app.location;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzb;
import com.google.android.gms.internal.location.zzc;

import com.google.android.gms.internal.location.zzl;

public abstract class FusedCallbackStub extends zzb implements ILocationResultCallbacks {

	public FusedCallbackStub() {
		super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
	}

	// Transaction 1 delivers a result, transaction 2 signals a flush.
	@Override
	public final boolean zza(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
		switch (i) {
		case 1:
			// The zzl payload is rebuilt through its CREATOR before the parcel is checked.
			zzl result = (zzl) zzc.zza(parcel, zzl.CREATOR);
			zzc.zzd(parcel);
			onLocationResult(result);
			return true;
		case 2:
			onFlushComplete();
			return true;
		default:
			return false;
		}
	}

	@Override
	public abstract void onLocationResult(zzl result) throws RemoteException;

	@Override
	public abstract void onFlushComplete() throws RemoteException;
}
