package app.location2;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import q6.f;
import q6.i_2;

/**
 * The Location Settings API.
 */
@Deprecated
public interface SettingsApi {
    /**
     * Checks device settings vs. settings for a LocationRequest.
     *
     * @param client the client against which the check is to be executed
     * @param request the request to check
     * @return the pending LocationSettingsResult
     */
    @NonNull
    i_2<LocationSettingsResult> checkLocationSettings(
            @NonNull f client,
            @NonNull LocationSettingsRequest request);
}
