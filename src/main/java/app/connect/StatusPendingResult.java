package app.connect;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class StatusPendingResult extends BasePendingResult {
    public StatusPendingResult(@NonNull q6.f client) {
        super(client);
    }

    @Deprecated
    public StatusPendingResult(@NonNull Looper looper) {
        super(looper);
    }

    @NonNull
    @Override
    public final q6.m_2 createFailedResult(@NonNull Status status) {
        return status;
    }
}
