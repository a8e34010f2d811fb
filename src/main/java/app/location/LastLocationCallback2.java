/*
 * One-shot location callback: the first result completes the Location task with its last location.
 * The callback then unregisters itself from the zzdz service under a key built from itself and
 * "GetCurrentLocation".
 */
package app.location;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.location.LocationResult;

import com.google.android.gms.internal.location.zzdz;

public final class LastLocationCallback2 extends com.google.android.gms.location.LocationCallback {
  public final com.google.android.gms.tasks.TaskCompletionSource<Location> completionSource;
  public final zzdz service;
  public LastLocationCallback2(zzdz service, com.google.android.gms.tasks.TaskCompletionSource<Location> completionSource) {
    super();
    this.completionSource = completionSource;
    this.service = service;
  }
  @Override public final void onLocationResult(LocationResult result) {
    // trySetResult ignores a result that arrives after the task is already complete, rather than
    // throwing.
    completionSource.trySetResult(result.getLastLocation());
    try {
      // Removal gets a fresh task source that nothing waits on, and any RemoteException from it is
      // dropped.
      service.zzw(com.google.android.gms.common.api.internal.ListenerHolders.createListenerKey(this, "GetCurrentLocation"), false, new com.google.android.gms.tasks.TaskCompletionSource<>());
    } catch (RemoteException ignored) {}
  }
}
