package app.location2;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import app.location.g1_2;
import app.location.i1_2;
import app.location.o1_2;
import app.location.p_2;
import app.location.q1_2;
import app.location.w_2;
import app.location.x0_2;
import com.google.android.gms.common.api.Api;

/**
 * Static entry points. Each get...Client call constructs a new client object rather than returning
 * a shared one.
 */
public class LocationServices {

    /**
     * The Fused Location Provider API.
     */
    @Deprecated
    @NonNull
    public static final Api<Api.ApiOptions.NoOptions> FUSED_LOCATION_API = w_2.l;

    /**
     * The deprecated constants are created once, when the class loads, and every caller shares
     * them, unlike the clients below.
     */
    @Deprecated
    @NonNull
    public static final AssistantDataSource GEOFENCING_API = new p_2();

    @Deprecated
    @NonNull
    public static final OrientationApi FUSED_ORIENTATION_API = new g1_2();

    /**
     * The Settings API, for checking the state of device location settings.
     */
    @Deprecated
    @NonNull
    public static final SettingsApi SETTINGS_API = new o1_2();

    /**
     * The Activity and Context overloads build the same client type; only the argument handed to
     * the constructor differs.
     */
    @NonNull
    public static FusedLocationProviderClient getFusedLocationProviderClient(
            @NonNull Activity activity) {
        return new w_2(activity);
    }

    @NonNull
    public static BaseCmdHandler getFusedOrientationProviderClient(
            @NonNull Activity activity) {
        return new x0_2(activity);
    }

    @NonNull
    public static GeofencingClient getGeofencingClient(@NonNull Activity activity) {
        return new i1_2(activity);
    }

    @NonNull
    public static SettingsClient getSettingsClient(@NonNull Activity activity) {
        return new q1_2(activity);
    }

    @NonNull
    public static FusedLocationProviderClient getFusedLocationProviderClient(
            @NonNull Context context) {
        return new w_2(context);
    }

    @NonNull
    public static BaseCmdHandler getFusedOrientationProviderClient(
            @NonNull Context context) {
        return new x0_2(context);
    }

    @NonNull
    public static GeofencingClient getGeofencingClient(@NonNull Context context) {
        return new i1_2(context);
    }

    @NonNull
    public static SettingsClient getSettingsClient(@NonNull Context context) {
        return new q1_2(context);
    }
}
