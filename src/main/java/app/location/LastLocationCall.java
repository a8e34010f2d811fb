package app.location;

import android.os.RemoteException;

import com.google.android.gms.location.LastLocationRequest;

import app.location.p2_2;
import app.location.w_2;

public final class LastLocationCall implements r6.p_2 {
  public final LastLocationRequest request;
  public LastLocationCall(LastLocationRequest request) {
    super();
    this.request = request;
  }
  /**
   * Sends the stored request with the completion source. Client and source must be the cast types,
   * or a ClassCastException is thrown.
   */
  @Override public final void accept(Object client, Object source) throws RemoteException {
    com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) source;
    p2_2 service = (p2_2) client;
    com.google.android.gms.common.api.Api.ClientKey clientKey = w_2.k;
    service.zzq(request, completionSource);
  }
}
