package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzdr;

/**
 * Hands the location client the listener of an update request: the client reads it with zza, and
 * swaps it with zzb, which clears the listener it replaces.
 */
public final class AssistantCallback implements zzdr {
    private ListenerHolder listener;

    public AssistantCallback(ListenerHolder listener) {
        this.listener = listener;
    }

    @Override
    public final synchronized ListenerHolder zza() {
        return listener;
    }

    @Override
    public final synchronized void zzb(ListenerHolder listener) {
        ListenerHolder old = this.listener;
        if (old != listener) {
            old.clear();
            this.listener = listener;
        }
    }

    /** Nothing to undo when the request goes away: the listener lives on in its holder. */
    @Override
    public final void zzc() {
    }
}
