/*
 * Binder callback that completes a boolean task from a status and runs a zzw step when a flush
 * completes.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.internal.location.zzl;

import app.connect.ApiResults;
import com.google.android.gms.location.zzw;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultCallbackWithCleanup extends FusedCallbackStub {
    public final TaskCompletionSource<Boolean> resultTs;
    public final zzw callback;
    public ResultCallbackWithCleanup(TaskCompletionSource<Boolean> resultTs, zzw cb) {
        this.resultTs = resultTs;
        this.callback = cb;
    }

    @Override
    public final void onLocationResult(zzl result) {
        // Only the status is passed, with no explicit value.
        ApiResults.setResultOrApiException(result.getStatus(), this.resultTs);
    }

    @Override
    public final void onFlushComplete() throws RemoteException {
        // A RemoteException from zzf propagates out of this callback.
        this.callback.zzf();
    }
}
