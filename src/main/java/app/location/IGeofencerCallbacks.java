/*
 * Callback contract for geofence results: adding and removing by id report a status code with the
 * affected ids, and removing by intent reports a status code with the PendingIntent used.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

public interface IGeofencerCallbacks extends IInterface {
  void onAddGeofencesResult(int statusCode, String[] geofenceIds)  throws RemoteException;
  void onRemoveByIdsResult(int statusCode, String[] geofenceIds) throws RemoteException;
  void onRemoveByIntentResult(int statusCode2, PendingIntent pendingIntent) throws RemoteException;
}
