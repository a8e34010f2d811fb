/*
 * Adapts a RemoteCallBuilder's callback into a listener registration. The constructor passes the
 * listener holder, features and flags straight to RegisterListenerMethod. registerListener then
 * forwards the client and task source to that callback.
 */
package app.connect;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

public final class FeatureRemoteCall extends com.google.android.gms.common.api.internal.RegisterListenerMethod<com.google.android.gms.common.api.Api.AnyClient, Object> {

    public final RemoteCallFactory.RemoteCallBuilder callback;

    public FeatureRemoteCall(RemoteCallFactory.RemoteCallBuilder callback,
                             com.google.android.gms.common.api.internal.ListenerHolder listenerHolder,
                             Feature[] features,
                             boolean autoResolve,
                             int someInt)
    {
        super(listenerHolder, features, autoResolve, someInt);
        this.callback = callback;
    }

    @Override
    public final void registerListener(com.google.android.gms.common.api.Api.AnyClient client, com.google.android.gms.tasks.TaskCompletionSource<Void> taskSource) throws RemoteException {
        // Nothing here completes taskSource or catches RemoteException, so both are left to the
        // callback and the caller.
        RemoteCallFactory.RemoteCallBuilder.getCallback(this.callback).accept(client, taskSource);
    }
}
