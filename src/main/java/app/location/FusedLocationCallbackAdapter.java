/*
 * Bridges fused-provider callbacks to Tasks API objects: a result completes the held
 * TaskCompletionSource from that result's Status, and a flush completion is passed on to the zzw
 * handler.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.internal.location.zzl;

public final class FusedLocationCallbackAdapter extends FusedCallbackStub {
    public final com.google.android.gms.location.zzw handler;
    public final com.google.android.gms.tasks.TaskCompletionSource completer;

    public FusedLocationCallbackAdapter(com.google.android.gms.tasks.TaskCompletionSource completer, com.google.android.gms.location.zzw handler) {
        super();
        this.completer = completer;
        this.handler = handler;
    }

    @Override
    public final void onLocationResult(zzl locationResult) {
        // TaskUtil sets the task's result when the status is successful, and otherwise fails the
        // task with an ApiException built from that status.
        com.google.android.gms.common.api.internal.TaskUtil.setResultOrApiException(locationResult.getStatus(), this.completer);
    }

    @Override
    public final void onFlushComplete() throws RemoteException {
        this.handler.zzf();
    }
}
