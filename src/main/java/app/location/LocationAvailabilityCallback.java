/*
 * Lets a blocked caller wait for location availability: when the task finishes, a successful
 * LocationAvailability is placed in the shared reference, and the latch is counted down whether or
 * not the task succeeded, so the caller resumes.
 */
package app.location;

import com.google.android.gms.location.LocationAvailability;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class LocationAvailabilityCallback implements com.google.android.gms.tasks.OnCompleteListener {
    public final CountDownLatch latch;
    public final AtomicReference result;

    public LocationAvailabilityCallback(AtomicReference result, CountDownLatch latch) {
        this.result = result;
        this.latch = latch;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        if (task.isSuccessful()) {
            // The cast throws ClassCastException if the task's result is of some other type.
            this.result.set((LocationAvailability) task.getResult());
        }
        this.latch.countDown();
    }
}
