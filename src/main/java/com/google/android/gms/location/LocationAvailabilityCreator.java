/*
 * Rebuilds a LocationAvailability from a SafeParcel-formatted Parcel. It walks the field headers
 * up to the end marked by the object header, keeps ids 1 to 6 and skips any other id, then passes
 * the collected values to the constructor.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.zzal;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for {@link LocationAvailability}.
 */
public final class LocationAvailabilityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        zzal[] entries = null;
        boolean z = false;
        long j = 0;
        // Defaults for absent fields: 1000 for id 4, 1 for ids 1 and 2, 0 for id 3, null entries
        // and false for id 6.
        int i = 1000;
        int i2 = 1;
        int i3 = 1;
        // Each case only reassigns its local, so field order in the parcel does not matter. A
        // field id that appears twice keeps its last value.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    i2 = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    i3 = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 3:
                    j = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 4:
                    i = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 5:
                    // Reads a length-prefixed array and builds each element through zzal.CREATOR.
                    entries = SafeParcelReader.createTypedArray(parcel, readHeader, zzal.CREATOR);
                    break;
                case 6:
                    z = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // The id 4 value is the first constructor argument, ahead of ids 1, 2 and 3. The rest
        // follow in id order.
        return new LocationAvailability(i, i2, i3, j, entries, z);
    }

    /**
     * Returns an array of the requested length with every slot null, which is what
     * Parcelable.Creator needs when reading typed arrays.
     */
    @Override
    public final Object[] newArray(int i) {
        return new LocationAvailability[i];
    }
}
