/*
 * Feature-gated call that reports its outcome through a TaskCompletionSource. runExecution runs
 * the subclass's doExecute and turns remote and runtime failures into an exception on the task.
 * Every completion uses trySetException, so a task that is already complete is left unchanged.
 */
package app.connect;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public abstract class TaskBasedCall extends FeatureGatedCall {
    public final com.google.android.gms.tasks.TaskCompletionSource taskSource;

    public TaskBasedCall(int i, com.google.android.gms.tasks.TaskCompletionSource taskSource) {
        super(i);
        this.taskSource = taskSource;
    }

    @Override
    public final void failWithStatus(@NonNull Status status) {
        com.google.android.gms.common.api.ApiException exception = new com.google.android.gms.common.api.ApiException(status);
        this.taskSource.trySetException(exception);
    }

    @Override
    public final void failWithException(@NonNull Exception exc) {
        this.taskSource.trySetException(exc);
    }

    @Override
    public final void runExecution(ApiRequestContext context) throws DeadObjectException {
        try {
            doExecute(context);
        } catch (DeadObjectException e) {
            failWithStatus(ApiCallBase.toStatus(e));
            throw e;
        } catch (RemoteException e) {
            failWithStatus(ApiCallBase.toStatus(e));
        } catch (RuntimeException e) {
            this.taskSource.trySetException(e);
        }
    }

    /**
     * Does nothing; the outcome is reported only through the task source.
     */
    @Override
    public void notifyCompletion(@NonNull ConnectionState state, boolean z) {
    }

    public abstract void doExecute(ApiRequestContext context) throws RemoteException;
}
