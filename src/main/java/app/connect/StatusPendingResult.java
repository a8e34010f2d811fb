/*
 * Pending result bound either to a client or, through the deprecated constructor, to a looper. Its
 * failure result is the given Status itself, since Status is a Result.
 */
package app.connect;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class StatusPendingResult extends BasePendingResult {
    public StatusPendingResult(@NonNull com.google.android.gms.common.api.GoogleApiClient client) {
        super(client);
    }

    @Deprecated
    public StatusPendingResult(@NonNull Looper looper) {
        super(looper);
    }

    @NonNull
    @Override
    public final com.google.android.gms.common.api.Result createFailedResult(@NonNull Status status) {
        return status;
    }
}
