package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzek;

/**
 * Rebuilds a zzek from a parcel whose fields are numbered 1 to 9.
 */
public final class LocationRequestCreator2 implements Parcelable.Creator<zzek> {
  public final zzek createFromParcel(Parcel parcel) {
    int end = u6.a_2.validateObjectHeader(parcel);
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
      int header = u6.a_2.readHeader(parcel);
      switch (u6.a_2.getFieldId(header)) {
      case 1:
        tag = u6.a_2.createString(parcel, header);
        break;
      case 5:
        maxUpdateDistanceMeters = u6.a_2.readDouble(parcel, header);
        break;
      case 2:
        minUpdateIntervalMillis = u6.a_2.readLong(parcel, header);
        break;
      case 3:
        priority = u6.a_2.readShort(parcel, header);
        break;
      case 4:
        minUpdateDistanceMeters = u6.a_2.readDouble(parcel, header);
        break;
      case 6:
        durationMillis = u6.a_2.readFloat(parcel, header);
        break;
      case 7:
        maxUpdateAgeMillis = u6.a_2.readInt(parcel, header);
        break;
      case 9:
        defaultGranularity = u6.a_2.readInt(parcel, header);
        break;
      case 8:
        maxUpdates = u6.a_2.readInt(parcel, header);
        break;
      default:
        u6.a_2.skipUnknownField(parcel, header);
      }
    }
    // Checks that reading stopped exactly at the object's end.
    u6.a_2.ensureAtEnd(parcel, end);
    // Arguments follow zzek's constructor order, not field id order, so change them only together
    // with that constructor.
    return new zzek(tag, maxUpdateAgeMillis, priority, minUpdateDistanceMeters, maxUpdateDistanceMeters, durationMillis, minUpdateIntervalMillis, maxUpdates, defaultGranularity);
  }
  public final zzek[] newArray(int size) { return new zzek[size]; }
}
