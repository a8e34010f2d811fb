package app.location2;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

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
    PendingResult<LocationSettingsResult> checkLocationSettings(
            @NonNull GoogleApiClient client,
            @NonNull LocationSettingsRequest request);
}
