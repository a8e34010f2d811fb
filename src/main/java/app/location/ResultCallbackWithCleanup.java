package app.location;

import android.os.RemoteException;

import com.google.android.gms.internal.location.zzl;

import app.connect.ApiResults;
import app.location2.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the Boolean task from the reply status alone, and runs the listener holder's cleanup
 * once the flush completes.
 */
public final class ResultCallbackWithCleanup extends FusedCallbackStub {
    public final TaskCompletionSource<Boolean> resultTs;
    public final ListenerHolder callback;
    public ResultCallbackWithCleanup(TaskCompletionSource<Boolean> resultTs, ListenerHolder cb) {
        this.resultTs = resultTs;
        this.callback = cb;
    }

    @Override
    public final void onLocationResult(zzl result) {
        ApiResults.setResultOrApiException(result.getStatus(), this.resultTs);
    }

    @Override
    public final void onFlushComplete() throws RemoteException {
        this.callback.cleanup();
    }
}
