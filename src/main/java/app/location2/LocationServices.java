/*
 * Static entry point for location APIs. Four deprecated constants expose Api-style objects for
 * GoogleApiClient use, and factory methods build clients bound to an Activity or a Context. Each
 * factory call constructs a new client object, and nothing is cached here. The single-type imports
 * of SettingsApi and SettingsClient shadow the same-named types in this package, so these members
 * use the com.google.android.gms.location versions.
 */
package app.location2;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzci;
import com.google.android.gms.internal.location.zzcr;
import com.google.android.gms.internal.location.zzct;
import com.google.android.gms.internal.location.zzcz;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.FusedOrientationProviderClient;
import com.google.android.gms.location.GeofencingApi;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.SettingsApi;
import com.google.android.gms.location.SettingsClient;

public class LocationServices {

    /**
     * The Fused Location Provider API.
     */
    @Deprecated
    @NonNull
    public static final Api<Api.ApiOptions.NoOptions> FUSED_LOCATION_API = zzbi.zzb;

    @Deprecated
    @NonNull
    public static final GeofencingApi GEOFENCING_API = new zzcr();

    @Deprecated
    @NonNull
    public static final OrientationApi FUSED_ORIENTATION_API = new OrientationApi() {};

    /**
     * The Settings API, for checking the state of device location settings.
     */
    @Deprecated
    @NonNull
    public static final SettingsApi SETTINGS_API = new zzcz();

    /**
     * Passes the Activity straight to the zzbi constructor; the other Activity overloads do the
     * same with zzci, zzct and zzda.
     */
    @NonNull
    public static FusedLocationProviderClient getFusedLocationProviderClient(
            @NonNull Activity activity) {
        return new zzbi(activity);
    }

    @NonNull
    public static FusedOrientationProviderClient getFusedOrientationProviderClient(
            @NonNull Activity activity) {
        return new zzci(activity);
    }

    @NonNull
    public static GeofencingClient getGeofencingClient(@NonNull Activity activity) {
        return new zzct(activity);
    }

    @NonNull
    public static SettingsClient getSettingsClient(@NonNull Activity activity) {
        return new zzda(activity);
    }

    /**
     * The Context overloads mirror the Activity ones and construct the same four classes, taking
     * the Context instead.
     */
    @NonNull
    public static FusedLocationProviderClient getFusedLocationProviderClient(
            @NonNull Context context) {
        return new zzbi(context);
    }

    @NonNull
    public static FusedOrientationProviderClient getFusedOrientationProviderClient(
            @NonNull Context context) {
        return new zzci(context);
    }

    @NonNull
    public static GeofencingClient getGeofencingClient(@NonNull Context context) {
        return new zzct(context);
    }

    @NonNull
    public static SettingsClient getSettingsClient(@NonNull Context context) {
        return new zzda(context);
    }
}
