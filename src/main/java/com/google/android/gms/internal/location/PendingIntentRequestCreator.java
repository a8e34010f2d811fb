/*
 * Rebuilds a zzem from a safe-parcel encoded Parcel, reading a string list, a PendingIntent and a
 * string by field id. The header read first gives the position where this object's bytes end. Each
 * field is then decoded in turn up to that position.
 */
package com.google.android.gms.internal.location;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzem;

import java.util.ArrayList;

public final class PendingIntentRequestCreator implements Parcelable.Creator<zzem> {
  public final zzem createFromParcel(Parcel parcel) {
    // The returned value is the end offset of this object, and the loop below stops there.
    int end = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
    String tag = "";
    ArrayList<String> triggerIds = null;
    PendingIntent pendingIntent = null;
    // Fields may come in any order and unknown ids are skipped. Without field 3 the tag stays "",
    // and without fields 1 or 2 the list and intent stay null.
    while (parcel.dataPosition() < end) {
      int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(parcel);
      // The header carries both the field id used for dispatch and the field size that each reader
      // or skip call uses.
      switch (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(header)) {
      case 1:
        triggerIds = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createStringList(parcel, header);
        break;
      case 3:
        tag = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
        break;
      case 2:
        // The nested intent is decoded through PendingIntent's own creator.
        pendingIntent = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
        break;
      default:
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    // Fails if reading did not stop exactly at the end offset.
    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, end);
    // Arguments follow zzem's constructor order: ids, intent, tag.
    return new zzem(triggerIds, pendingIntent, tag);
  }
  /**
   * Parcel uses this when reading arrays of zzem, and the slots start as null.
   */
  public final zzem[] newArray(int size) { return new zzem[size]; }
}
