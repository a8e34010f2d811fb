package app.location;

import android.os.RemoteException;

import com.google.android.gms.internal.location.zzl;

public final class FusedLocationCallbackAdapter extends FusedCallbackStub {
    public final m7.z0_2 handler;
    public final com.google.android.gms.tasks.TaskCompletionSource completer;

    public FusedLocationCallbackAdapter(com.google.android.gms.tasks.TaskCompletionSource completer, m7.z0_2 handler) {
        super();
        this.completer = completer;
        this.handler = handler;
    }

    @Override
    public final void onLocationResult(zzl locationResult) {
        // The result's status decides whether the task completes normally or with an API
        // exception.
        r6.u_2.setResultOrApiException(locationResult.getStatus(), this.completer);
    }

    @Override
    public final void onFlushComplete() throws RemoteException {
        // A flush signal is forwarded to the handler.
        this.handler.zzf();
    }
}
