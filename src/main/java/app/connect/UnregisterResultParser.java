/*
 * Task continuation for an unregister call. A false Boolean result becomes an ApiException with
 * status code 13 and a message saying the listener was already unregistered, while a true result
 * yields null.
 */
package app.connect;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public final class UnregisterResultParser implements com.google.android.gms.tasks.Continuation {

    @Override
    public final Object then(@NonNull com.google.android.gms.tasks.Task task) throws Exception {
        if (!((Boolean) task.getResult()).booleanValue()) {
            throw new com.google.android.gms.common.api.ApiException(new Status(13, "listener already unregistered"));
        } else {
            return null;
        }
    }
}
