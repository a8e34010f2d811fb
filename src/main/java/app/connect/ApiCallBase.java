package app.connect;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/** A call made on an API's connection: run it there, or fail it with a status or exception. */
public abstract class ApiCallBase {
    public final int type;

    public ApiCallBase(int type) {
        this.type = type;
    }

    /** The status a failed remote call reports: code 19 (remote exception) with the cause. */
    public static Status toStatus(@NonNull RemoteException e) {
        return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }

    public abstract void failWithStatus(@NonNull Status status);

    public abstract void failWithException(@NonNull Exception exc);

    /** Runs the call; a dead remote service is thrown on so the connection can be dropped. */
    public abstract void runExecution(ApiRequestContext context) throws DeadObjectException;

    public abstract void notifyCompletion(@NonNull ConnectionState state, boolean z);
}
