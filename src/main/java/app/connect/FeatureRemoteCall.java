package app.connect;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

/**
 * Remote call whose work comes from the builder's callback. The constructor arguments pass
 * unchanged to RemoteCall.
 */
public final class FeatureRemoteCall extends RemoteCall {

    public final RemoteCallFactory.RemoteCallBuilder callback;

    public FeatureRemoteCall(RemoteCallFactory.RemoteCallBuilder callback,
                             ClientInfo clientInfo,
                             Feature[] features,
                             boolean autoResolve,
                             int someInt)
    {
        super(clientInfo, features, autoResolve, someInt);
        this.callback = callback;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.Api.AnyClient client, com.google.android.gms.tasks.TaskCompletionSource<Void> taskSource) throws RemoteException {
        RemoteCallFactory.RemoteCallBuilder.getCallback(this.callback).accept(client, taskSource);
    }
}
