/*
 * Completes a task with a value fixed at construction, taking only the status from the binder
 * result.
 */
package app.location;

import com.google.android.gms.internal.location.zzl;

import app.connect.ApiResults;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ObjectResultCallback extends FusedCallbackStub {
    public final Object value;
    public final TaskCompletionSource<Object> resultTs;

    public ObjectResultCallback(Object result, TaskCompletionSource<Object> taskSource) {
        this.value = result;
        this.resultTs = taskSource;
    }

    @Override
    public final void onLocationResult(zzl result) {
        // The zzl supplies just its status; the stored value is what the task receives.
        ApiResults.setResultOrApiException(result.getStatus(), this.value, this.resultTs);
    }

    /**
     * Flush completion is ignored.
     */
    @Override
    public final void onFlushComplete() {
    }
}
