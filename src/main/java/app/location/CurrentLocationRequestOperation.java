package app.location;

import android.os.RemoteException;

import com.google.android.gms.internal.location.zzdz;

import com.google.android.gms.location.CurrentLocationRequest;

import app.connect.RemoteConsumer;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote step for a current-location request. The service must be a LocationServiceClient and the
 * callback a TaskCompletionSource, else the casts throw; the stored cancellation token goes along with the
 * request.
 */
public final class CurrentLocationRequestOperation implements RemoteConsumer {
    public final CurrentLocationRequest request;
    public final CancellationToken cancellationToken;

    public CurrentLocationRequestOperation(CurrentLocationRequest request, CancellationToken cancellationToken) {
        this.request = request;
        this.cancellationToken = cancellationToken;
    }

    @Override
    public final void accept(Object service, Object resultCallback) throws RemoteException {
        TaskCompletionSource taskSource = (TaskCompletionSource) resultCallback;
        zzdz client = (zzdz) service;
        client.zzr(this.request, this.cancellationToken, taskSource);
    }
}
