package app.location;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.location.LocationResult;

import app.location.p2_2;

public final class LastLocationCallback2 extends m7.i_2 {
  public final com.google.android.gms.tasks.TaskCompletionSource<Location> completionSource;
  public final p2_2 service;
  public LastLocationCallback2(p2_2 service, com.google.android.gms.tasks.TaskCompletionSource<Location> completionSource) {
    super();
    this.completionSource = completionSource;
    this.service = service;
  }
  /**
   * Completes the pending location from the first result, then removes this callback under the
   * "GetCurrentLocation" key. A RemoteException from that removal is ignored because the location
   * is already set.
   */
  @Override public final void onLocationResult(LocationResult result) {
    completionSource.trySetResult(result.getLastLocation());
    try {
      service.zzw(r6.k_2.createListenerKey(this, "GetCurrentLocation"), false, new com.google.android.gms.tasks.TaskCompletionSource<>());
    } catch (RemoteException ignored) {}
  }
}
