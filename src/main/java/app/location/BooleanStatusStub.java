/*
 * Receives incoming binder transactions for a boolean-status callback and turns them into
 * onStatusResult calls that subclasses implement. The constructor registers the interface
 * descriptor string with the zzb base, and zza decodes each transaction by its code.
 */
package app.location;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzb;
import com.google.android.gms.internal.location.zzc;

import com.google.android.gms.common.api.Status;

public abstract class BooleanStatusStub extends zzb implements BooleanStatusCallback {

	public BooleanStatusStub() {
		super("com.google.android.gms.location.internal.IBooleanStatusCallback");
	}

	// Transaction 1 carries a Status followed by a boolean flag.
	@Override
	public final boolean zza(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
		switch (i) {
		case 1:
                    Status status=(Status)zzc.zza(parcel, Status.CREATOR);
   // Any nonzero int reads as true, so 0 gives false while 1 or 2 both give true.
   boolean readInt1=parcel.readInt()!=0;
      zzc.zzd(parcel);
      onStatusResult(status,readInt1);
			return true;
		default:
			return false;
		}
	}

	@Override
	public abstract void onStatusResult(Status status, boolean z) throws RemoteException;

}
