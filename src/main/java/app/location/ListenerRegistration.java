/*
 * Holds one listener registration for a GoogleApi owner and runs a caller-supplied
 * ListenerOperation against the remote client. The listener holder and the registered flag are
 * shared state guarded by the instance lock. zza and zzb read and replace the holder, and zzc
 * marks the registration gone and asks the owner to unregister. accept takes a snapshot of the key
 * and the flag, then runs the operation outside the lock.
 */
package app.location;

import com.google.android.gms.internal.location.zzdz;

import android.os.RemoteException;

import androidx.annotation.GuardedBy;

public final class ListenerRegistration implements com.google.android.gms.common.api.internal.RemoteCall, com.google.android.gms.internal.location.zzdr {
    @GuardedBy("this")
    public com.google.android.gms.common.api.internal.ListenerHolder listener;
    public final ListenerOperation operation;
    public final com.google.android.gms.common.api.GoogleApi owner;
    @GuardedBy("this")
    public boolean registered;

    public ListenerRegistration(com.google.android.gms.common.api.GoogleApi owner, com.google.android.gms.common.api.internal.ListenerHolder listenerHolder, ListenerOperation operation) {
        this.owner = owner;
        // Starts as registered, so accept passes true until zzc runs.
        this.registered = true;
        this.listener = listenerHolder;
        this.operation = operation;
    }

    @Override
    public final synchronized com.google.android.gms.common.api.internal.ListenerHolder zza() {
        return this.listener;
    }

    @Override
    public final synchronized void zzb(com.google.android.gms.common.api.internal.ListenerHolder listenerHolder) {
        com.google.android.gms.common.api.internal.ListenerHolder old = this.listener;
        // Replacing the holder with the same instance does nothing; a different instance makes the
        // old holder drop its listener before the new one takes its place.
        if (old != listenerHolder) {
            old.clear();
            this.listener = listenerHolder;
        }
    }

    @Override
    public final void zzc() {
        com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey listenerKey;
        synchronized (this) {
            // Marked unregistered under the lock, so a later accept passes false to the operation.
            this.registered = false;
            listenerKey = this.listener.getListenerKey();
        }
        // The owner is called outside the lock.
        if (listenerKey != null) {
            this.owner.doUnregisterEventListener(listenerKey, 2441);
        }
    }

    @Override
  public final void accept(Object client, Object completionSource) throws RemoteException {
    zzdz locationClient = (zzdz) client;
    com.google.android.gms.tasks.TaskCompletionSource completer = (com.google.android.gms.tasks.TaskCompletionSource) completionSource;
    com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey key;
    boolean isRegistered;
    // Reading the key and the flag and clearing the holder happen in one locked block, so a
    // concurrent zzb or zzc cannot interleave between these steps.
    synchronized (this) {
      key=listener.getListenerKey();
      isRegistered=registered;
         listener.clear();
    }
    if(key==null) {
      // Without a key, the task completes with false and the operation is never called.
      completer.setResult(Boolean.FALSE);
    }
    else {
      operation.execute(locationClient,key,isRegistered,completer);
    }
  }


	

}
