/*
 * When the owning cancellation token fires, tells the held remote cancel token to cancel; a
 * RemoteException from that call is dropped so it never reaches the caller.
 */
package app.location;

import android.os.RemoteException;

public final class ClientCancelCallback implements com.google.android.gms.tasks.OnTokenCanceledListener {
    public final com.google.android.gms.common.internal.ICancelToken cancelToken;

    public ClientCancelCallback(com.google.android.gms.common.internal.ICancelToken cancelToken) {
	this.cancelToken=cancelToken;
    }

    
    @Override
    public final void onCanceled() {

	try {
	    this.cancelToken.cancel();
	} 
	catch (RemoteException unused) {
	}
    }
}
