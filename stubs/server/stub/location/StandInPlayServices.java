package stub.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Google Play services' fused location provider, a host program the phone here lacks (the served client
 * library only talks to the genuine, Google-signed app). It shadows the library's fused client (the object behind
 * {@code LocationServices.getFusedLocationProviderClient}) and answers its requests from the platform's location
 * (Robolectric's LocationManager): a high-accuracy request from GPS, any other from the network provider; the
 * provider's last fix at once if it has one, then each new fix, until the request's number of updates is reached or
 * the caller removes it. Before answering, the library's own availability check runs, so a client whose manifest
 * lacks the {@code com.google.android.gms.version} entry fails as it does on a phone (the task fails with the
 * manifest exception). Every test has it (robolectric.properties names it among the shadows).
 */
public final class StandInPlayServices {

    private StandInPlayServices() {
    }

    @Implements(className = "com.google.android.gms.internal.location.zzbi", isInAndroidSdk = false)
    public static class FusedClient {
        @RealObject
        private Object client;

        /** The platform listener that serves each of the app's callbacks. */
        private static final Map<LocationCallback, LocationListener> requests = new ConcurrentHashMap<>();

        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            Context context = ((GoogleApi<?>) client).getApplicationContext();
            try {
                GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context);
            } catch (IllegalStateException manifest) {
                return Tasks.forException(manifest);
            }
            LocationManager platform = context.getSystemService(LocationManager.class);
            String provider = request.getPriority() == Priority.PRIORITY_HIGH_ACCURACY ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            Handler on = new Handler(looper != null ? looper : Looper.getMainLooper());
            int[] left = {request.getMaxUpdates()};
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (requests.get(callback) != this || left[0]-- <= 0) return;
                    if (left[0] == 0) remove(context, callback);
                    callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                }
            };
            requests.put(callback, listener);
            platform.requestLocationUpdates(provider, request.getIntervalMillis(), request.getMinUpdateDistanceMeters(), listener, on.getLooper());
            Location last = platform.getLastKnownLocation(provider);
            if (last != null) on.post(() -> listener.onLocationChanged(last));
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> removeLocationUpdates(LocationCallback callback) {
            remove(((GoogleApi<?>) client).getApplicationContext(), callback);
            return Tasks.forResult(null);
        }

        private static void remove(Context context, LocationCallback callback) {
            LocationListener listener = requests.remove(callback);
            if (listener != null) context.getSystemService(LocationManager.class).removeUpdates(listener);
        }
    }
}
