package app.connect;

import android.os.RemoteException;

import androidx.annotation.NonNull;

/**
 * Ties a listener key to the action that registers the listener with a client.
 */
public abstract class ListenerRegistration<A extends q6.a_2.b, L> {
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
    public abstract void execute(@NonNull A client, @NonNull p7.l_2<Boolean> taskSource) throws RemoteException;
}
