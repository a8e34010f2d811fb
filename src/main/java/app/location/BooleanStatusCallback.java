/*
 * Callback contract that receives a Status together with a boolean flag across a binder call.
 */
package app.location;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface BooleanStatusCallback extends IInterface
{
    void onStatusResult(Status status, boolean z)throws RemoteException;
}
