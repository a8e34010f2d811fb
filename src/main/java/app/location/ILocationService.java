/*
 * Declares the binder interface of the remote location service, covering geofences, location
 * updates, last and current location, activity and sleep updates, settings checks and mock
 * locations. Most methods take a callback or listener object; two deprecated getters return their
 * value from the call itself. Several operations exist both in a deprecated form and in a newer
 * one that takes a different callback type.
 */
package app.location;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzee;
import com.google.android.gms.internal.location.zzei;
import com.google.android.gms.internal.location.zzem;
import com.google.android.gms.internal.location.zzj;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzad;
import com.google.android.gms.location.zzb;

import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.common.api.internal.IStatusCallback;

public interface ILocationService extends IInterface {
    /**
     * Older form of addGeofencesWithCallback; reports through IGeofencerCallbacks rather than a
     * IStatusCallback.
     */
    @Deprecated
    void addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, IGeofencerCallbacks geofencerCallbacks) throws RemoteException;

    /**
     * The request and PendingIntent travel as a pair; completion is reported through cmdHandler.
     */
    void addGeofencesWithCallback(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, IStatusCallback cmdHandler) throws RemoteException;

    /**
     * The caller's package name goes with the request; the result arrives through
     * LocationSettingsCallback.
     */
    void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, LocationSettingsCallback locationSettingsCallback, String packageName) throws RemoteException;

    /**
     * Takes only a zzj callback, with no request argument.
     */
    void flushLocations(zzj callback) throws RemoteException;

    /**
     * Returns the availability directly from the call instead of through a callback.
     */
    @Deprecated
    LocationAvailability getLocationAvailability(String packageName) throws RemoteException;

    /**
     * Takes no arguments and returns the location directly.
     */
    @Deprecated
    Location getLastKnownLocation() throws RemoteException;

    /**
     * The newer form answers through a zzee listener; the legacy form below uses
     * ILocationStatusCallback, which receives a Status and a Location together.
     */
    void getLastLocation(LastLocationRequest lastLocationRequest, zzee listener) throws RemoteException;

    @Deprecated
    void getLastLocationLegacy(LastLocationRequest lastLocationRequest, ILocationStatusCallback locationStatusCallback) throws RemoteException;

    /**
     * Both current-location forms return an ICancelToken from the call itself, separate from the
     * reply sent to the listener or callback.
     */
    ICancelToken getCurrentLocation(CurrentLocationRequest currentLocationRequest, zzee listener) throws RemoteException;

    @Deprecated
    ICancelToken getCurrentLocationLegacy(CurrentLocationRequest currentLocationRequest, ILocationStatusCallback locationStatusCallback) throws RemoteException;

    /**
     * Registers ILocationResultCallbacks with no request object.
     */
    void registerMockLocationCallback(ILocationResultCallbacks mcb) throws RemoteException;

    /**
     * Activity removal is keyed by the PendingIntent passed when updates were requested.
     */
    void removeActivityUpdates(PendingIntent pendingIntent, IStatusCallback cmdHandler) throws RemoteException;

    @Deprecated
    void removeGeofences(zzem removeRequest, IGeofencerCallbacks geofencerCallbacks) throws RemoteException;

    /**
     * Both removal forms take a zzem; only the callback type differs from the deprecated form.
     */
    void removeGeofencesWithCallback(zzem removeRequest, IStatusCallback cmdHandler) throws RemoteException;

    /**
     * The only argument is the BooleanStatusCallback.
     */
    void removeLocationListener(BooleanStatusCallback booleanStatusCallback) throws RemoteException;

    /**
     * No callback argument, so this call reports no completion.
     */
    void removeLocationUpdates(PendingIntent pendingIntent) throws RemoteException;

    /**
     * Listener-keyed removal, the counterpart of requestLocationUpdates, reporting through
     * cmdHandler.
     */
    void removeLocationUpdatesByListener(zzee listener, IStatusCallback cmdHandler) throws RemoteException;

    void removeSleepSegmentUpdates(PendingIntent pendingIntent, IStatusCallback cmdHandler) throws RemoteException;

    /**
     * The activity request comes before the PendingIntent, as in requestActivityTransitionUpdates;
     * requestSleepSegmentUpdates takes the PendingIntent first.
     */
    void requestActivityUpdates(zzb activityRequest, PendingIntent pendingIntent, IStatusCallback cmdHandler) throws RemoteException;

    void requestActivityTransitionUpdates(ActivityTransitionRequest activityTransitionRequest, PendingIntent pendingIntent, IStatusCallback cmdHandler) throws RemoteException;

    /**
     * Orientation updates go to a zzee listener, with no status callback.
     */
    void requestDeviceOrientationUpdates(zzad orientationRequest, zzee listener) throws RemoteException;

    /**
     * A single zzei argument carries the whole update; there is no separate callback.
     */
    @Deprecated
    void requestLocationAvailabilityUpdates(zzei updateData) throws RemoteException;

    /**
     * Listener first, then request, then the status callback.
     */
    void requestLocationUpdates(zzee listener, LocationRequest locationRequest, IStatusCallback cmdHandler) throws RemoteException;

    void requestSleepSegmentUpdates(PendingIntent pendingIntent, SleepSegmentRequest sleepSegmentRequest, IStatusCallback cmdHandler) throws RemoteException;

    /**
     * The interval is a long and, like removeLocationUpdates, there is no callback.
     */
    void setLocationUpdateInterval(long interval, boolean enabled, PendingIntent pendingIntent) throws RemoteException;

    /**
     * The mock location and mock mode calls each come in pairs; only the WithCallback forms report
     * completion through a IStatusCallback.
     */
    @Deprecated
    void setMockLocation(Location location) throws RemoteException;

    /**
     * Same Location argument as setMockLocation, plus cmdHandler.
     */
    void setMockLocationWithCallback(Location location, IStatusCallback cmdHandler) throws RemoteException;

    @Deprecated
    void setMockMode(boolean mockMode) throws RemoteException;

    /**
     * Same flag as setMockMode, plus cmdHandler.
     */
    void setMockModeWithCallback(boolean mockMode, IStatusCallback cmdHandler) throws RemoteException;
}
