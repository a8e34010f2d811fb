/*
 * Adapts a GoogleApi instance to the CarrierUtils client type for APIs that work without holding a
 * connection. Reads go to the wrapped instance's doRead and writes go to its doWrite, and the
 * context and looper also come from it. The superclass receives a message saying that
 * connection-based methods are unsupported for such a client. Adding or removing a waiter does
 * nothing, because there is no connection to wait on.
 */
package app.connect;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

public final class ConnectionlessApiClient extends CarrierUtils {

    public final com.google.android.gms.common.api.GoogleApi<?> client;

    public ConnectionlessApiClient(com.google.android.gms.common.api.GoogleApi<?> client) {
        super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        this.client = client;
    }

    @Override
    public final <A extends com.google.android.gms.common.api.Api.AnyClient, R extends com.google.android.gms.common.api.Result,
            T extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl<R, A>> T enqueue(@NonNull T request) {
        return client.doRead(request);
    }

    @Override
    public final <A extends com.google.android.gms.common.api.Api.AnyClient, T extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl<? extends com.google.android.gms.common.api.Result, A>> T execute(@NonNull T request) {
        return client.doWrite(request);
    }

    @Override
    public final Context getContext() {
        return client.getApplicationContext();
    }

    @Override
    public final Looper getLooper() {
        return client.getLooper();
    }

    @Override
    public final void addWaiter(CallbackHandler waiter) {
        // Client 没有维护一个连接
    }

    @Override
    public final void removeWaiter(CallbackHandler waiter) {
        // Client 没有维护一个连接
    }
}
