/*
 * Callback contract for delivering a zzl location result and for signalling that a flush has
 * completed.
 */
package app.location;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzl;

public interface ILocationResultCallbacks extends IInterface {
  void onFlushComplete() throws RemoteException;
  void onLocationResult(zzl result) throws RemoteException;
}
