package app.location2;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationSettingsRequest;

import p7.k_2;
import q6.a_2;
import q6.g_2;
import app.connect.b;

/**
 * Client for checking device location settings.
 */
public interface SettingsClient extends g_2<a_2.d_2.d_3> {
    /**
     * Checks device setting vs. settings for a LocationRequest.
     *
     * @param request the request to check
     */
    @NonNull
    k_2<LocationSettingsResultWrapper> checkLocationSettings(
            @NonNull LocationSettingsRequest request);

    /** Whether Google Location Accuracy is enabled. */
    @NonNull
    k_2<Boolean> isGoogleLocationAccuracyEnabled();

    /**
     * Redeclared here so users of this interface see the key marked non-null.
     */
    @Override
    @NonNull
    b getApiKey();
}
