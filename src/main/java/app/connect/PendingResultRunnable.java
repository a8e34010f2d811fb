/*
 * Worker-thread task that applies a CallbackHandler's transformer to one result and posts the
 * outcome to the handler's Handler. Message 0 carries the transformed pending result, and message
 * 1 carries a RuntimeException that the transform threw. Afterwards it always clears the
 * inTransform marker and releases the result. When the client reference still yields a client, it
 * also removes the handler from that client's waiters.
 */
package app.connect;

import androidx.annotation.WorkerThread;


public final class PendingResultRunnable implements Runnable {
    public final CallbackHandler callbackHandler;
    public final com.google.android.gms.common.api.Result result;

    public PendingResultRunnable(CallbackHandler callbackHandler, com.google.android.gms.common.api.Result result) {
        this.callbackHandler = callbackHandler;
        this.result = result;
    }

    @Override
    @WorkerThread
    public final void run() {
        ThreadLocal threadLocal;
        try {
            try {
                threadLocal = CallbackHandler.inTransform;
                // Code that reads inTransform on this thread sees true while onSuccess runs.
                threadLocal.set(Boolean.TRUE);
                com.google.android.gms.common.api.PendingResult transformed = com.google.android.gms.common.internal.Preconditions.checkNotNull(CallbackHandler.getTransformer(this.callbackHandler)).onSuccess(this.result);
                CallbackHandler.getHandler(this.callbackHandler).sendMessage(CallbackHandler.getHandler(this.callbackHandler).obtainMessage(0, transformed));
            } catch (RuntimeException e) {
                CallbackHandler.getHandler(this.callbackHandler).sendMessage(CallbackHandler.getHandler(this.callbackHandler).obtainMessage(1, e));
            }
        } catch (Throwable th) {
            // Throwables that are not RuntimeExceptions still run the same cleanup before being
            // rethrown.
            CallbackHandler.inTransform.set(Boolean.FALSE);
            CallbackHandler.releaseResult(this.callbackHandler, this.result);
            CarrierUtils failedClient = CallbackHandler.getClient(this.callbackHandler).get();
            if (failedClient != null) {
                failedClient.removeWaiter(this.callbackHandler);
            }
            throw th;
        }
        CallbackHandler.inTransform.set(Boolean.FALSE);
        CallbackHandler.releaseResult(this.callbackHandler, this.result);
        CarrierUtils client = CallbackHandler.getClient(this.callbackHandler).get();
        if (client == null) {
            return;
        }
        client.removeWaiter(this.callbackHandler);
    }
}
