/*
 * Abstract registration bound to one listener key. Subclasses implement execute to act on a client
 * of type A and report the outcome through a Boolean task source.
 */
package app.connect;

import android.os.RemoteException;

import androidx.annotation.NonNull;

public abstract class ListenerRegistration<A extends com.google.android.gms.common.api.Api.AnyClient, L> {
    /**
     * Stored untyped; getListenerKey returns it as ListenerKey<L>.
     */
    public final com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey listenerKey;

    public ListenerRegistration(@NonNull com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey<L> listenerKey) {
        this.listenerKey = listenerKey;
    }

    @NonNull
    public com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey<L> getListenerKey() {
        return this.listenerKey;
    }

    /**
     * Declared to throw RemoteException, so a caller must handle failure both as a thrown
     * exception and through the task source.
     */
    public abstract void execute(@NonNull A client, @NonNull com.google.android.gms.tasks.TaskCompletionSource<Boolean> taskSource) throws RemoteException;
}
