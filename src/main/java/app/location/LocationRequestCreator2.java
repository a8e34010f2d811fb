/*
 * Decodes a zzek from SafeParcel data. The object header gives the end offset, and each field
 * header is read and dispatched on its id to the matching typed reader. ensureAtEnd then checks
 * that the loop stopped exactly at that offset, and newArray serves the Parcelable array contract.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzek;

/**
 * Rebuilds a zzek (a Geofence) from a parcel whose fields are numbered 1 to 9.
 */
public final class LocationRequestCreator2 implements Parcelable.Creator<zzek> {
  public final zzek createFromParcel(Parcel parcel) {
    // end is the absolute parcel position where this object's fields stop, and the loop below
    // reads only up to it.
    int end = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
    String requestId = null;
    long expirationTime = 0L;
    short type = 0;
    double latitude = 0.0;
    double longitude = 0.0;
    float radius = 0.0F;
    int notificationResponsiveness = 0;
    int transitionTypes = 0;
    int loiteringDelay = -1;
    // Fields may come in any order and unknown ids are skipped. Absent fields keep the defaults
    // above, and loiteringDelay stays -1 rather than 0.
    while (parcel.dataPosition() < end) {
      // The header carries the field id used by the switch and is passed to each reader, which
      // uses it to consume exactly that field's data.
      int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(parcel);
      switch (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(header)) {
      case 1:
        requestId = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
        break;
      case 5:
        longitude = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readDouble(parcel, header);
        break;
      case 2:
        expirationTime = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLong(parcel, header);
        break;
      case 3:
        type = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readShort(parcel, header);
        break;
      case 4:
        latitude = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readDouble(parcel, header);
        break;
      case 6:
        radius = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readFloat(parcel, header);
        break;
      case 7:
        transitionTypes = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
        break;
      case 9:
        loiteringDelay = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
        break;
      case 8:
        notificationResponsiveness = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
        break;
      default:
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    // Fails if the reads did not finish exactly at end, so a misread field length surfaces here
    // instead of in later reads of the parcel.
    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, end);
    // Constructor order differs from field id order: transitionTypes (id 7) is the second argument
    // and type (id 3) the third. A parcel holding only ids 1, 4, 5 and 6 therefore yields zero for
    // expirationTime, type, transitionTypes and notificationResponsiveness.
    return new zzek(requestId, transitionTypes, type, latitude, longitude, radius, expirationTime, notificationResponsiveness, loiteringDelay);
  }
  public final zzek[] newArray(int size) { return new zzek[size]; }
}
