/*
 * GoogleApi client for device orientation updates, built on ApiConstants.api with no options and
 * default settings. A request wraps the listener in a holder that delivers on the given executor.
 * It then registers an OrientationUpdatesCall paired with a RemoveListenerCall on that same
 * holder. A removal looks the registration up again by a key built from the listener and the same
 * tag, then maps the outcome to null.
 */
package app.location;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.location.DeviceOrientationRequest;

import java.util.concurrent.Executor;


public final class OrientationClient extends com.google.android.gms.common.api.GoogleApi<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> implements com.google.android.gms.location.FusedOrientationProviderClient {
  public OrientationClient(Context context) {
    super(context, ApiConstants.api, com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
  }
  public OrientationClient(Activity activity) {
    super(activity, ApiConstants.api, com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
  }
  @Override public final String getApiFallbackAttributionTag(Context context) {
    // Returning null supplies no fallback attribution tag for this API.
    return null;
  }
  /**
   * The holder is keyed by the listener and the simple class name of com.google.android.gms.location.DeviceOrientationListener.
   * removeOrientationUpdates must build that same key to find this registration.
   */
  @Override public final com.google.android.gms.tasks.Task<Void> requestOrientationUpdates(final DeviceOrientationRequest orientationRequest, final Executor executor, final com.google.android.gms.location.DeviceOrientationListener orientationListener) {
    com.google.android.gms.common.api.internal.ListenerHolder holder = com.google.android.gms.common.api.internal.ListenerHolders.createListenerHolder(orientationListener, executor, com.google.android.gms.location.DeviceOrientationListener.class.getSimpleName());
    OrientationUpdatesCall call = new OrientationUpdatesCall(holder, orientationRequest);
    // Both calls share one holder, so unregistering removes exactly the listener that was
    // registered.
    RemoveListenerCall call2 = new RemoveListenerCall(holder);
    return doRegisterEventListener(com.google.android.gms.common.api.internal.RegistrationMethods.builder().register(call).unregister(call2).withHolder(holder).setMethodKey(2434).build());
  }
  @Override public final com.google.android.gms.tasks.Task<Void> removeOrientationUpdates(com.google.android.gms.location.DeviceOrientationListener orientationListener) {
    // Runnable::run executes the continuation on whichever thread completes the unregister task.
    // VoidContinuation returns null without reading the result, so the returned task succeeds with
    // null even when unregistering failed.
    return doUnregisterEventListener(com.google.android.gms.common.api.internal.ListenerHolders.createListenerKey(orientationListener, com.google.android.gms.location.DeviceOrientationListener.class.getSimpleName()), 2440).continueWith(Runnable::run, VoidContinuation.INSTANCE);
  }
}
