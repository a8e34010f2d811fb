/*
 * Base class for location callbacks whose two hooks do nothing by default, so a subclass overrides
 * only the events it needs.
 */
package app.location2;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallback {
    public LocationCallback() {
    }

    public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
    }

    public void onLocationResult(@NonNull LocationResult locationResult) {
    }
}
