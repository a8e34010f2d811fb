/*
 * Maps a failure Status to the non-null Exception that is reported for it.
 */
package app.connect;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public interface ExceptionFactory {
    @NonNull
    Exception getException(@NonNull Status status);
}
