/*
 * Continuation that copies a Task's outcome into a separate TaskCompletionSource.
 */
package app.location;

import android.location.Location;

import java.util.Objects;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationTaskCompletionListener implements Continuation {
    public final TaskCompletionSource taskSource;

    public LocationTaskCompletionListener(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource source = this.taskSource;
        if(task.isSuccessful()) {
            // The result must be a Location, or the cast throws; trySetResult leaves a source that
            // is already completed unchanged.
            source.trySetResult((Location)task.getResult());
        } else {
            // A failed task must carry an exception; a null one makes requireNonNull throw from
            // then instead of completing the source.
            source.trySetException(Objects.requireNonNull(task.getException()));
        }
        // The return value carries nothing; the outcome goes only through the source.
        return null;
    }
}
