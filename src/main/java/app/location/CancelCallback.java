package app.location;

import android.os.RemoteException;

public final class CancelCallback implements com.google.android.gms.tasks.OnTokenCanceledListener {
    public final t6.g_2 client;

    public CancelCallback(t6.g_2 client) {

	this.client=client;
    }

    
    @Override
    public final void onCanceled() {

	// A RemoteException while cancelling is swallowed, so onCanceled never throws.
	try {
	    this.client.cancel();
	} catch (RemoteException unused) {
	}
    }
}
