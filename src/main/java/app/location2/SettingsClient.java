package app.location2;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationSettingsRequest;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.common.api.internal.ApiKey;

/**
 * Client for checking device location settings.
 */
public interface SettingsClient extends HasApiKey<Api.ApiOptions.NoOptions> {
    /**
     * Checks device setting vs. settings for a LocationRequest.
     *
     * @param request the request to check
     */
    @NonNull
    Task<LocationSettingsResultWrapper> checkLocationSettings(
            @NonNull LocationSettingsRequest request);

    /** Whether Google Location Accuracy is enabled. */
    @NonNull
    Task<Boolean> isGoogleLocationAccuracyEnabled();

    /**
     * Redeclared here so users of this interface see the key marked non-null.
     */
    @Override
    @NonNull
    ApiKey<Api.ApiOptions.NoOptions> getApiKey();
}
