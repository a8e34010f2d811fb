/*
 * Stateless remote step that asks a zzdz client for location availability, completing the
 * TaskCompletionSource handed in as the callback.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.internal.location.zzdz;

import app.connect.RemoteConsumer;
import com.google.android.gms.location.DefaultRequestFactory;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GetLocationAvailabilityOperation implements RemoteConsumer {
    /**
     * Holds no fields, so one shared instance serves every call.
     */
    public static final GetLocationAvailabilityOperation INSTANCE = new GetLocationAvailabilityOperation();

    @Override
    public final void accept(Object service, Object resultCallback) throws RemoteException {
        // Both casts throw ClassCastException if the arguments have other types.
        TaskCompletionSource taskSource = (TaskCompletionSource) resultCallback;
        zzdz client = (zzdz) service;
        // A new default request is built on each call; the caller supplies no request.
        client.zzp(DefaultRequestFactory.createDefaultRequest(), taskSource);
    }
}
