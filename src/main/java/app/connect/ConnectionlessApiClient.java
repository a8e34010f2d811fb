package app.connect;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Calls go straight to the wrapped client, with no queueing or connection state in between.
 */
public final class ConnectionlessApiClient extends CarrierUtils {

    public final q6.e_2 client;

    public ConnectionlessApiClient(q6.e_2 client) {
        super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        this.client = client;
    }

    @Override
    public final <A extends q6.a_2.b, R extends q6.m_2,
            T extends com.google.android.gms.common.api.internal.a_2<R, A>> T enqueue(@NonNull T request) {
        // enqueue maps to doRead, while execute maps to doWrite.
        return client.doRead(request);
    }

    @Override
    public final <A extends q6.a_2.b, T extends com.google.android.gms.common.api.internal.a_2<? extends q6.m_2, A>> T execute(@NonNull T request) {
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
