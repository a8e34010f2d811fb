/*
 * Binder callback that carries one LocationSettingsResult back from checkLocationSettings.
 */
package app.location;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsResult;

public interface LocationSettingsCallback extends IInterface {
    public void onLocationSettingsResult(LocationSettingsResult locationSettingsResult)
        throws RemoteException;
}
