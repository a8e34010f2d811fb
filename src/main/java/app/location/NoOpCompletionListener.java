/*
 * Continuation that ignores its task entirely.
 */
package app.location;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class NoOpCompletionListener implements Continuation {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final NoOpCompletionListener INSTANCE = new NoOpCompletionListener();

    @Override
    public final Object then(Task task) {
        // The task's result and any failure are not read here.
        return null;
    }
}
