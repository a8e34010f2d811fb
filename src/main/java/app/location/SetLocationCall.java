/*
 * Deferred remote call holding a Location. When run against a connected client, it passes that
 * Location and the caller's TaskCompletionSource to zzdz.zzA, which is left to complete the task.
 */
package app.location;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzdz;

public final class SetLocationCall implements com.google.android.gms.common.api.internal.RemoteCall {
  public final Location location;
  public SetLocationCall(Location location) {
    super();
    this.location = location;
  }
  @Override public final void accept(Object client, Object source) throws RemoteException {
    com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) source;
    zzdz service = (zzdz) client;
    service.zzA(location, completionSource);
  }
}
