/*
 * On cancellation, calls zzw on the zzdz client with the stored listener key, true and a fresh
 * TaskCompletionSource. That task's outcome is not kept here, and a RemoteException is dropped.
 */
package app.location;

import com.google.android.gms.internal.location.zzdz;

import android.os.RemoteException;

public final class ListenerCancelCallback implements com.google.android.gms.tasks.OnTokenCanceledListener {
    public final zzdz client;
    public final com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey listenerKey;
    
    public ListenerCancelCallback(zzdz client, com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey listenerKey) {
	this.client = client;
	this.listenerKey = listenerKey;
    }
    
    @Override
    public final void onCanceled() {
	try {
	this.client.zzw(this.listenerKey, true, new com.google.android.gms.tasks.TaskCompletionSource<>());
	} catch (RemoteException unused) {
	}
    }
}
