package app.connect;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

/** Shows and clears the Play services availability notifications of one context. */
public final class AvailabilityNotifier {
    private final GoogleApiAvailability availability;
    private final Context context;

    public AvailabilityNotifier(GoogleApiAvailability availability, Context context) {
        this.availability = availability;
        this.context = context;
    }

    public static GoogleApiAvailability getAvailability(AvailabilityNotifier notifier) {
        return notifier.availability;
    }

    /** The context the notifications were posted for. */
    public static Context getContext(AvailabilityNotifier notifier) {
        return notifier.context;
    }
}
