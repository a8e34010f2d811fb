/*
 * Two-argument callback whose accept takes non-null arguments and may throw RemoteException.
 */
package app.connect;

import android.os.RemoteException;

import androidx.annotation.NonNull;

public interface RemoteConsumer<T, U> {
    void accept(@NonNull T t, @NonNull U u) throws RemoteException;
}
