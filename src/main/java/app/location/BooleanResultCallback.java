/*
 * Adapts a binder result made of a status and a boolean to a TaskCompletionSource<Boolean>
 * supplied at construction.
 */
package app.location;

import com.google.android.gms.common.api.Status;

import app.connect.ApiResults;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanResultCallback extends BooleanStatusStub {
    public final TaskCompletionSource<Boolean> resultSource;

    public BooleanResultCallback(TaskCompletionSource<Boolean> taskSource) {
        this.resultSource = taskSource;
    }

    @Override
    public final void onStatusResult(Status status, boolean result) {
        // The boolean is boxed and passed with the status to ApiResults.setResultOrApiException,
        // together with the stored source.
        ApiResults.setResultOrApiException(status, Boolean.valueOf(result), this.resultSource);
    }
}
