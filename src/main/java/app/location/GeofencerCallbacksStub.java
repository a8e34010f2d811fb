/*
 * Receives geofence results over Binder and turns each incoming transaction into a call on one of
 * the abstract IGeofencerCallbacks methods, which a subclass implements. The constructor passes
 * the interface descriptor to zzb. zza reads each transaction's arguments from the parcel in the
 * order the sender wrote them, calls zzc.zzd on the parcel, and only then dispatches.
 */
package app.location;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzb;
import com.google.android.gms.internal.location.zzc;

public abstract class GeofencerCallbacksStub extends zzb implements IGeofencerCallbacks {
  public GeofencerCallbacksStub() {
    super("com.google.android.gms.location.internal.IGeofencerCallbacks");
  }
  /**
   * Codes 1 and 2 carry a status int and then a string array of ids, and code 3 carries a status
   * int and then a PendingIntent. Any other code returns false, which reports the transaction as
   * not handled.
   */
  @Override public final boolean zza(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
    switch (code) {
    case 1:
      int statusCode = parcel.readInt();
      String[] geofenceIds = parcel.createStringArray();
      zzc.zzd(parcel);
      onAddGeofencesResult(statusCode, geofenceIds);
    break;
    case 2:
      int statusCode2 = parcel.readInt();
      String[] geofenceIds2 = parcel.createStringArray();
      zzc.zzd(parcel);
      onRemoveByIdsResult(statusCode2, geofenceIds2);
    break;
    case 3:
      int statusCode3 = parcel.readInt();
      PendingIntent pendingIntent = (PendingIntent) zzc.zza(parcel, PendingIntent.CREATOR);
      zzc.zzd(parcel);
      onRemoveByIntentResult(statusCode3, pendingIntent);
    break;
    default:
      return false;
    }
    return true;
  }
  @Override public abstract void onAddGeofencesResult(int statusCode, String[] geofenceIds) throws RemoteException;
  @Override public abstract void onRemoveByIdsResult(int statusCode, String[] geofenceIds) throws RemoteException;
  @Override public abstract void onRemoveByIntentResult(int statusCode, PendingIntent pendingIntent) throws RemoteException;
}
