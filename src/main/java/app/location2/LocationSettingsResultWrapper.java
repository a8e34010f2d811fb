/*
 * Wraps a LocationSettingsResult in a Response so it can serve as the result type of
 * SettingsClient.checkLocationSettings. getLocationSettingsStates reads through getResult() to the
 * wrapped object.
 */
package app.location2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

import com.google.android.gms.common.api.Response;

public class LocationSettingsResultWrapper extends Response<LocationSettingsResult> {

    public LocationSettingsResultWrapper(@NonNull LocationSettingsResult locationSettingsResult) {
        super(locationSettingsResult);
    }

    @Nullable
    public LocationSettingsStates getLocationSettingsStates() {
        // The states may be null, as the annotation allows, so callers must check before use.
        return getResult().getLocationSettingsStates();
    }
}
