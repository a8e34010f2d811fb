/*
 * Deferred remote call that unregisters a listener: it takes the ListenerKey from the stored
 * holder and passes it, with the caller's task source, to zzdz.zzD.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.internal.location.zzdz;

public final class RemoveListenerCall implements com.google.android.gms.common.api.internal.RemoteCall {
  public final com.google.android.gms.common.api.internal.ListenerHolder holder;
  public RemoveListenerCall(com.google.android.gms.common.api.internal.ListenerHolder holder) {
    super();
    this.holder = holder;
  }
  @Override public final void accept(Object client, Object source) throws RemoteException {
    com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) source;
    zzdz service = (zzdz) client;
    com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey key = holder.getListenerKey();
    // getListenerKey can return null. In that case zzD is not called and this method leaves the
    // task source untouched.
    if(key != null) service.zzD(key, completionSource);
  }
}
