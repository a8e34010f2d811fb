/*
 * Deferred remote call holding a LastLocationRequest. When run against a connected client, it
 * passes the request and the caller's TaskCompletionSource to zzdz.zzq, which is left to complete
 * the task.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.location.LastLocationRequest;

import com.google.android.gms.internal.location.zzdz;

public final class LastLocationCall implements com.google.android.gms.common.api.internal.RemoteCall {
  public final LastLocationRequest request;
  public LastLocationCall(LastLocationRequest request) {
    super();
    this.request = request;
  }
  @Override public final void accept(Object client, Object source) throws RemoteException {
    com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) source;
    zzdz service = (zzdz) client;
    service.zzq(request, completionSource);
  }
}
