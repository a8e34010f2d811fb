package app.location;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzem;

import java.util.ArrayList;

public final class PendingIntentRequestCreator implements Parcelable.Creator<zzem> {
  public final zzem createFromParcel(Parcel parcel) {
    int end = u6.a_2.validateObjectHeader(parcel);
    String tag = "";
    ArrayList<String> triggerIds = null;
    PendingIntent pendingIntent = null;
    // Fields may come in any order and unknown ids are skipped. Without field 3 the tag stays "",
    // and without fields 1 or 2 the list and intent stay null.
    while (parcel.dataPosition() < end) {
      int header = u6.a_2.readHeader(parcel);
      switch (u6.a_2.getFieldId(header)) {
      case 1:
        triggerIds = u6.a_2.createStringList(parcel, header);
        break;
      case 3:
        tag = u6.a_2.createString(parcel, header);
        break;
      case 2:
        pendingIntent = u6.a_2.createParcelable(parcel, header, PendingIntent.CREATOR);
        break;
      default:
        u6.a_2.skipUnknownField(parcel, header);
      }
    }
    u6.a_2.ensureAtEnd(parcel, end);
    // Arguments follow zzem's constructor order: ids, intent, tag.
    return new zzem(triggerIds, pendingIntent, tag);
  }
  public final zzem[] newArray(int size) { return new zzem[size]; }
}
