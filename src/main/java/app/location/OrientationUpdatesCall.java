/*
 * Registers a device-orientation listener with the Play services client. The task API calls accept
 * with the bound client and a completion source. accept forwards the holder, the request and that
 * source in one call, so the client can complete the task.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.DeviceOrientationRequest;

/** Registers the orientation listener held in [holder] with the location client. */
public final class OrientationUpdatesCall implements com.google.android.gms.common.api.internal.RemoteCall {
    public final com.google.android.gms.common.api.internal.ListenerHolder holder;
    public final DeviceOrientationRequest request;

    public OrientationUpdatesCall(com.google.android.gms.common.api.internal.ListenerHolder holder, DeviceOrientationRequest request) {
        this.holder = holder;
        this.request = request;
    }

    /**
     * Both arguments arrive untyped; the casts throw ClassCastException if a different client or
     * source type is passed.
     */
    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        ((zzdz) client).zzC(holder, request, (com.google.android.gms.tasks.TaskCompletionSource) source);
    }
}
