/*
 * Lets a thread block until a last-known location is ready: when the task completes, a successful
 * task's Location is stored in the shared reference and the latch is released.
 */
package app.location;

import android.location.Location;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class LastLocationCallback implements com.google.android.gms.tasks.OnCompleteListener {
    public final CountDownLatch latch;
    public final AtomicReference result;

    public LastLocationCallback(AtomicReference result, CountDownLatch latch) {
        this.result = result;
        this.latch = latch;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        if (task.isSuccessful()) {
            this.result.set((Location) task.getResult());
        }
        // This runs on failure too, so a waiting thread is released either way; after a failure
        // the reference is left unchanged.
        this.latch.countDown();
    }
}
