/*
 * Pluggable remote step that is run with a client, a listener key, the registration flag and a
 * task completer; it may throw RemoteException.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.internal.location.zzdz;

public interface ListenerOperation {
    void execute(zzdz client,com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey key,boolean flag, com.google.android.gms.tasks.TaskCompletionSource completer)throws RemoteException ;
}
