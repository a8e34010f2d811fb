/*
 * Rebuilds an ActivityTransitionEvent from a SafeParcel-encoded Parcel. Fields 1 and 2 are read as
 * ints and field 3 as a long, then passed to the constructor in field-id order.
 */
package app.location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.ActivityTransitionEvent;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ActivityTransitionEventCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int i2 = 0;
        int i3 = 0;
        long j2 = 0;
        // validateObjectHeader returns the end offset of this object, so the loop stops there. A
        // missing field keeps its 0 default, and a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                i2 = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId == 2) {
                i3 = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId != 3) {
                // Unknown ids are skipped using the size in their header, so extra fields do not
                // derail the loop.
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                j2 = SafeParcelReader.readLong(parcel, readHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new ActivityTransitionEvent(i2, i3, j2);
    }

    @Override
    public final Object[] newArray(int i2) {
        return new ActivityTransitionEvent[i2];
    }
}
