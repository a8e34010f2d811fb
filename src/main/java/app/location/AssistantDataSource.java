package app.location;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzb;
import com.google.android.gms.internal.location.zzc;
import com.google.android.gms.location.LocationSettingsResult;

/**
 * Binder stub under the ISettingsCallbacks descriptor: unpacks the settings-check reply and hands
 * it to onLocationSettingsResult.
 */
public abstract class AssistantDataSource extends zzb implements LocationSettingsCallback {
    public AssistantDataSource() {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Transaction 1 carries the result; other codes are not handled.
        if (code != 1) {
            return false;
        }
        LocationSettingsResult result = (LocationSettingsResult) zzc.zza(data, LocationSettingsResult.CREATOR);
        zzc.zzd(data);
        onLocationSettingsResult(result);
        return true;
    }
}
