package app.connect;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** The calls sent while connected, so that a lost connection can fail those still waiting. */
public final class CallTracker {

    private static final Status CONNECTION_LOST = new Status(8, "The connection to Google Play services was lost");

    private final Set<BasePendingResult<?>> calls = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public void track(BasePendingResult<?> call) {
        calls.add(call);
    }

    /** Fails every tracked call that has no result yet, and forgets them all. */
    public void releaseAll() {
        BasePendingResult<?>[] snapshot;
        synchronized (calls) {
            snapshot = calls.toArray(new BasePendingResult<?>[0]);
            calls.clear();
        }
        for (BasePendingResult<?> call : snapshot) {
            call.forceFailureUnlessReady(CONNECTION_LOST);
        }
    }
}
