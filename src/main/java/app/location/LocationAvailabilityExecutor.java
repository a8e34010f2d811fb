/*
 * Stateless remote call, shared through INSTANCE, that asks the connected client's service to
 * remove a location listener. It completes the Boolean task through a BooleanResultCallback that
 * wraps the given source.
 */
package app.location;

import com.google.android.gms.internal.location.zzdz;

import android.os.RemoteException;

public final class LocationAvailabilityExecutor implements com.google.android.gms.common.api.internal.RemoteCall {
  public static final LocationAvailabilityExecutor INSTANCE = new LocationAvailabilityExecutor();

  @Override
  public final void accept(Object client1, Object taskCompletionSource) throws RemoteException {
    com.google.android.gms.tasks.TaskCompletionSource<Boolean> taskCompletionSource1 = (com.google.android.gms.tasks.TaskCompletionSource) taskCompletionSource;
    zzdz client = (zzdz) client1;
    ((ILocationService) client.getService()).removeLocationListener(new BooleanResultCallback(taskCompletionSource1));
  }
}
