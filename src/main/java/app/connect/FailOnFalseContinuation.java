package app.connect;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Turns a Boolean task into a Void one for ApiResults.toVoidTaskThatFailsOnFalse: a false result
 * fails it with an ApiException, since the listener it was about is no longer registered.
 */
final class FailOnFalseContinuation implements Continuation<Boolean, Void> {
    @Override
    public Void then(@NonNull Task<Boolean> task) throws Exception {
        if (!task.getResult()) {
            throw new ApiException(new Status(13, "listener already unregistered"));
        }
        return null;
    }
}
