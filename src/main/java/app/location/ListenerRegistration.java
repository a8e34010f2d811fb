package app.location;

import android.os.RemoteException;

import androidx.annotation.GuardedBy;

public final class ListenerRegistration implements r6.p_2, Unregisterable {
    @GuardedBy("this")
    public r6.j_2 listener;
    public final ListenerOperation notifier;
    public final ListenerDispatcher owner;
    @GuardedBy("this")
    public boolean registered;

    public ListenerRegistration(ListenerDispatcher owner, r6.j_2 clientInfo, ListenerOperation notifier) {
        this.owner = owner;
        this.registered = true;
        this.listener = clientInfo;
        this.notifier = notifier;
    }

    @Override
    public final synchronized r6.j_2 getListener() {
        return this.listener;
    }

    @Override
    public final synchronized void setListener(r6.j_2 clientInfo) {
        r6.j_2 clientInfo2 = this.listener;
        // Only a different listener replaces the current one, after the old one is cleared.
        // Passing the same instance does nothing.
        if (clientInfo2 != clientInfo) {
            clientInfo2.clear();
            this.listener = clientInfo;
        }
    }

    @Override
    public final void unregister() {
        r6.j_2.a_2 listenerKey;
        synchronized (this) {
            // Marked unregistered under the lock, so a later accept passes false to the notifier.
            this.registered = false;
            listenerKey = this.listener.getListenerKey();
        }
        // The owner is called outside the lock.
        if (listenerKey != null) {
            // Nothing is unregistered if the listener has no key.
            this.owner.doUnregisterEventListener(listenerKey, 2441);
        }
    }

    @Override
  public final void accept(Object client, Object completionSource) throws RemoteException {
    LocationClient locationClient = (LocationClient) client;
    com.google.android.gms.tasks.TaskCompletionSource completer = (com.google.android.gms.tasks.TaskCompletionSource) completionSource;
    r6.j_2.a_2 key;
    boolean isRegistered;
    synchronized (this) {
      key=listener.getListenerKey();
      isRegistered=registered;
         // The listener is cleared under the lock, after its key and the flag are captured.
         listener.clear();
    }
    if(key==null) {
      // Without a key, the task completes with false and the notifier is never called.
      completer.setResult(Boolean.FALSE);
    }
    else {
      notifier.execute(locationClient,key,isRegistered,completer);
    }
  }


	

}
