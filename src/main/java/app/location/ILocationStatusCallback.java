/*
 * Binder callback that delivers a Status together with a Location; LocationStatusCallbackStub
 * decodes it.
 */
package app.location;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface ILocationStatusCallback extends IInterface {

    void onLocationResult(Status status, Location location)
            throws RemoteException;
}
