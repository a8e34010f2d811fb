/*
 * TaskApiCall that delegates its execution to a consumer. doExecute passes the client and the
 * TaskCompletionSource to the function returned by Consumer.getConsumer. The features, the flag
 * and the code go to the superclass unchanged.
 */
package app.connect;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

public final class RemoteCallMethod extends com.google.android.gms.common.api.internal.TaskApiCall {

    public final Consumer consumer;

    public RemoteCallMethod(Consumer consumer, Feature[] features, boolean flag, int code) {
        super(features, flag, code);
        this.consumer = consumer;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.Api.AnyClient client, com.google.android.gms.tasks.TaskCompletionSource completionSource)
            throws RemoteException {
        Consumer.getConsumer(consumer).accept(client, completionSource);
    }
}
