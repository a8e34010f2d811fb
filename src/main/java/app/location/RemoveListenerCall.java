package app.location;

import android.os.RemoteException;

import app.location.p2_2;

public final class RemoveListenerCall implements r6.p_2 {
  public final r6.j_2 holder;
  public RemoveListenerCall(r6.j_2 holder) {
    super();
    this.holder = holder;
  }
  @Override public final void accept(Object client, Object source) throws RemoteException {
    com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) source;
    p2_2 service = (p2_2) client;
    r6.j_2.a_2 key = holder.getListenerKey();
    // With a null key nothing is sent, and this call leaves the completion source uncompleted.
    if(key != null) service.zzD(key, completionSource);
  }
}
