package app.location;

import android.location.Location;

import java.util.Objects;

import app.api.Api;
import app.tasks.Continuation;
import app.tasks.Task;
import app.tasks.TaskSource;

/**
 * Copies a finished task's outcome into another task source; the try-set calls leave that source
 * unchanged if it is already complete.
 */
public final class LocationTaskCompletionListener implements Continuation {
    public final TaskSource taskSource;

    public LocationTaskCompletionListener(TaskSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final Object then(Task task) {
        Api.ClientKey clientKey = ApiConstants.clientKey;
        TaskSource source = this.taskSource;
        if(task.isSuccessful()) {
            source.trySetResult((Location)task.getResult());
        } else {
            // A failed task must carry an exception, or requireNonNull throws.
            source.trySetException(Objects.requireNonNull(task.getException()));
        }
        return null;
    }
}
