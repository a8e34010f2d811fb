package app.location;

import android.os.RemoteException;

public interface ListenerOperation {
    /**
     * ListenerRegistration calls this only with a non-null key.
     */
    void execute(LocationClient client,r6.j_2.a_2 key,boolean flag, com.google.android.gms.tasks.TaskCompletionSource completer)throws RemoteException ;
}
