/*
 * Decodes a CurrentLocationRequest from a SafeParcel Parcel, reading field ids 1 to 7 and 9 and
 * skipping all others. Each absent field keeps the default set before the loop.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.internal.location.zze;
import com.google.android.gms.location.CurrentLocationRequest;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for {@link CurrentLocationRequest}.
 */
public final class CurrentLocationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Fields 1 and 4 default to Long.MAX_VALUE, not 0, when they are missing from the parcel.
        long j = Long.MAX_VALUE;
        long j2 = Long.MAX_VALUE;
        // Starts as a fresh empty WorkSource, so a missing field 6 still yields a non-null value;
        // it is replaced only when field 6 is present.
        WorkSource workSource = new WorkSource();
        zze extra = null;
        boolean z = false;
        int i = 0;
        // Field 3 defaults to 102 when absent.
        int i2 = 102;
        int i3 = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    j = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 2:
                    i = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 3:
                    i2 = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 4:
                    j2 = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 5:
                    z = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 6:
                    workSource = SafeParcelReader.createParcelable(parcel, readHeader, WorkSource.CREATOR);
                    break;
                case 7:
                    i3 = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                // Field id 8 has no case of its own, so it falls to default and is skipped.
                case 9:
                    extra = SafeParcelReader.createParcelable(parcel, readHeader, zze.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // The argument order is not field-id order: i3 (field 7) comes before workSource (field
        // 6), so the order must match the constructor and not the ids.
        return new CurrentLocationRequest(j, i, i2, j2, z, i3, workSource, extra);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CurrentLocationRequest[i];
    }
}
