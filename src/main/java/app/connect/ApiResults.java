/*
 * Static helpers that complete a TaskCompletionSource from a Status. A successful status sets the
 * given result, and any other status becomes an exception built by ApiExceptionUtil.fromStatus.
 * The set variants expect the source to still be open, while the try variant reports whether its
 * completion took effect.
 */
package app.connect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public class ApiResults {
    public static <ResultT> void setResultOrApiException(@NonNull Status status, @NonNull com.google.android.gms.tasks.TaskCompletionSource<ResultT> taskSource) {
        // Passes a null result, so on success the task completes with null.
        setResultOrApiException(status, null, taskSource);
    }

    @Deprecated
    @NonNull
    public static com.google.android.gms.tasks.Task<Void> toVoidTaskThatFailsOnFalse(@NonNull com.google.android.gms.tasks.Task<Boolean> task) {
        return task.continueWith(new FailOnFalseContinuation());
    }

    @ResultIgnorabilityUnspecified
    public static <ResultT> boolean trySetResultOrApiException(@NonNull Status status, @Nullable ResultT result, @NonNull com.google.android.gms.tasks.TaskCompletionSource<ResultT> taskSource) {
        if (status.isSuccess()) {
            return taskSource.trySetResult(result);
        }
        // Returns false and leaves the task unchanged if it was already completed, for example
        // when another path finished it first.
        return taskSource.trySetException(com.google.android.gms.common.internal.ApiExceptionUtil.fromStatus(status));
    }

    public static <ResultT> void setResultOrApiException(@NonNull Status status, @Nullable ResultT result, @NonNull com.google.android.gms.tasks.TaskCompletionSource<ResultT> taskSource) {
        if (status.isSuccess()) {
            taskSource.setResult(result);
        } else {
            taskSource.setException(com.google.android.gms.common.internal.ApiExceptionUtil.fromStatus(status));
        }
    }
}
