package app.location;

import android.os.RemoteException;

public final class ClientCancelCallback implements com.google.android.gms.tasks.OnTokenCanceledListener {
    public final com.google.android.gms.common.internal.ICancelToken client;

    public ClientCancelCallback(com.google.android.gms.common.internal.ICancelToken client) {
	this.client=client;
    }

    
    @Override
    public final void onCanceled() {

	// A RemoteException from cancel is swallowed, so onCanceled never throws.
	try {
	    this.client.cancel();
	} 
	catch (RemoteException unused) {
	}
    }
}
