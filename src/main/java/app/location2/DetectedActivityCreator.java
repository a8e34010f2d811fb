/*
 * Rebuilds a DetectedActivity from a SafeParcel Parcel. Field 1 and field 2 are read as ints and
 * passed to the constructor in that order, and other ids are skipped. An absent field stays 0, and
 * a repeated id keeps the last value read.
 */
package app.location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.DetectedActivity;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DetectedActivityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int i2 = 0;
        int i3 = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                i2 = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                i3 = SafeParcelReader.readInt(parcel, readHeader);
            }
        }
        // Confirms that the loop consumed exactly up to the end offset returned by
        // validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new DetectedActivity(i2, i3);
    }

    @Override
    public final Object[] newArray(int i2) {
        return new DetectedActivity[i2];
    }
}
