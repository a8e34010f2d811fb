package app.connect;

import android.os.RemoteException;

import androidx.annotation.NonNull;

/**
 * Ties a listener key to the action that registers the listener with a client.
 */
public abstract class ListenerRegistration<A extends com.google.android.gms.common.api.Api.AnyClient, L> {
    /**
     * Stored untyped; getListenerKey returns it as PlayerState<L>.
     */
    public final ClientInfo.PlayerState listenerKey;

    public ListenerRegistration(@NonNull ClientInfo.PlayerState<L> playerState) {
        this.listenerKey = playerState;
    }

    @NonNull
    public ClientInfo.PlayerState<L> getListenerKey() {
        return this.listenerKey;
    }

    /**
     * Completes taskSource with the outcome and may throw RemoteException.
     */
    public abstract void execute(@NonNull A client, @NonNull com.google.android.gms.tasks.TaskCompletionSource<Boolean> taskSource) throws RemoteException;
}
