package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzek;

/**
 * Rebuilds a zzek from a parcel whose fields are numbered 1 to 9.
 */
public final class LocationRequestCreator2 implements Parcelable.Creator<zzek> {
  public final zzek createFromParcel(Parcel parcel) {
    int end = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
    String tag = null;
    long minUpdateIntervalMillis = 0L;
    short priority = 0;
    double minUpdateDistanceMeters = 0.0;
    double maxUpdateDistanceMeters = 0.0;
    float durationMillis = 0.0F;
    int maxUpdates = 0;
    int maxUpdateAgeMillis = 0;
    int defaultGranularity = -1;
    // Fields may come in any order and unknown ids are skipped. Absent fields keep the defaults
    // above, and defaultGranularity stays -1 rather than 0.
    while (parcel.dataPosition() < end) {
      int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(parcel);
      switch (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(header)) {
      case 1:
        tag = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
        break;
      case 5:
        maxUpdateDistanceMeters = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readDouble(parcel, header);
        break;
      case 2:
        minUpdateIntervalMillis = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLong(parcel, header);
        break;
      case 3:
        priority = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readShort(parcel, header);
        break;
      case 4:
        minUpdateDistanceMeters = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readDouble(parcel, header);
        break;
      case 6:
        durationMillis = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readFloat(parcel, header);
        break;
      case 7:
        maxUpdateAgeMillis = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
        break;
      case 9:
        defaultGranularity = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
        break;
      case 8:
        maxUpdates = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
        break;
      default:
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    // Checks that reading stopped exactly at the object's end.
    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, end);
    // Arguments follow zzek's constructor order, not field id order, so change them only together
    // with that constructor.
    return new zzek(tag, maxUpdateAgeMillis, priority, minUpdateDistanceMeters, maxUpdateDistanceMeters, durationMillis, minUpdateIntervalMillis, maxUpdates, defaultGranularity);
  }
  public final zzek[] newArray(int size) { return new zzek[size]; }
}
