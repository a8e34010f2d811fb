/*
 * Forwards a task token's cancellation to a remote cancel token, and swallows a RemoteException
 * from that call so a binder failure does not escape onCanceled.
 */
package app.location;

import android.os.RemoteException;

public final class CancelCallback implements com.google.android.gms.tasks.OnTokenCanceledListener {
    public final com.google.android.gms.common.internal.ICancelToken cancelToken;

    public CancelCallback(com.google.android.gms.common.internal.ICancelToken cancelToken) {

	this.cancelToken=cancelToken;
    }

    
    @Override
    public final void onCanceled() {

	try {
	    this.cancelToken.cancel();
	} catch (RemoteException unused) {
	}
    }
}
