package app.location;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.location.DeviceOrientationRequest;

import java.util.concurrent.Executor;

import app.location.a1_2;
import app.location.w_2;

/**
 * Client for orientation updates. Both constructors pass the same API and options and differ only
 * in taking a Context or an Activity.
 */
public final class OrientationClient extends com.google.android.gms.common.api.GoogleApi implements m7.d_2 {
  public OrientationClient(Context context) {
    super(context, w_2.l, com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
  }
  public OrientationClient(Activity activity) {
    super(activity, w_2.l, com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
  }
  @Override public final String b(Context context) {
    return null;
  }
  /**
   * The holder is keyed by the listener and the simple class name of m7.a_2.
   * removeOrientationUpdates must build that same key to find this registration.
   */
  @Override public final com.google.android.gms.tasks.Task<Void> requestOrientationUpdates(final DeviceOrientationRequest orientationRequest, final Executor executor, final m7.a_2 orientationListener) {
    r6.j_2 holder = r6.k_2.createListenerHolder(orientationListener, executor, m7.a_2.class.getSimpleName());
    a1_2 call = new a1_2(holder, orientationRequest);
    RemoveListenerCall call2 = new RemoveListenerCall(holder);
    return doRegisterEventListener(r6.o_2.builder().register(call).unregister(call2).withHolder(holder).setMethodKey(2434).build());
  }
  /**
   * The continuation runs inline on the calling thread and always returns null, whatever the task
   * holds.
   */
  @Override public final com.google.android.gms.tasks.Task<Void> removeOrientationUpdates(m7.a_2 orientationListener) {
    return doUnregisterEventListener(r6.k_2.createListenerKey(orientationListener, m7.a_2.class.getSimpleName()), 2440).continueWith(Runnable::run, VoidContinuation.INSTANCE);
  }
}
