package app.location2;

import android.location.Location;

import androidx.annotation.NonNull;

/**
 * Single-method interface, so it can be implemented with a lambda.
 */
public interface LocationListener2 {
    /**
     * Called when the location has changed.
     *
     * @param location The new location, as a Location object.
     */
    void onLocationChanged(@NonNull Location location);
}
