package app.location;

import android.location.Location;
import android.os.RemoteException;

import app.location.p2_2;
import app.location.w_2;

public final class SetLocationCall implements r6.p_2 {
  public final Location location;
  public SetLocationCall(Location location) {
    super();
    this.location = location;
  }
  /**
   * Forwards the stored location with the completion source. Client and source must be the cast
   * types, or a ClassCastException is thrown.
   */
  @Override public final void accept(Object client, Object source) throws RemoteException {
    com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) source;
    p2_2 service = (p2_2) client;
    com.google.android.gms.common.api.Api.ClientKey clientKey = w_2.k;
    service.zzA(location, completionSource);
  }
}
