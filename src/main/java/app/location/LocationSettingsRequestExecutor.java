/*
 * Remote call that checks the device's location settings: it validates the stored request, then
 * passes it to the service's checkLocationSettings with a SettingsResultCallback, which later
 * completes the caller's task.
 */
package app.location;

import com.google.android.gms.internal.location.zzdz;

import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsRequest;

public final class LocationSettingsRequestExecutor implements com.google.android.gms.common.api.internal.RemoteCall {
    public final LocationSettingsRequest request;

    public LocationSettingsRequestExecutor(LocationSettingsRequest request) {

      this.request=request;
    }



    @Override
    public final void accept(Object client1, Object taskCompletionSource) throws RemoteException {
          com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource1 = (com.google.android.gms.tasks.TaskCompletionSource) taskCompletionSource;
          zzdz client = (zzdz) client1;
            LocationSettingsRequest settingsRequest = this.request;
            // The check runs when the call executes, not in the constructor, so a null request is
            // accepted at construction. It fails only here, with IllegalArgumentException, before
            // any binder call is made.
            com.google.android.gms.common.internal.Preconditions.checkArgument(settingsRequest != null, "locationSettingsRequest can't be null");

          ((ILocationService) client.getService()).checkLocationSettings(settingsRequest, new SettingsResultCallback(taskCompletionSource1), null);

    }
}
