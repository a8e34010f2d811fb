/*
 * Rebuilds a LastLocationRequest from a SafeParcel-formatted Parcel. The object header gives the
 * end position, and the loop reads one field header at a time until it reaches that end. Values
 * from ids 1, 2, 3 and 5 go into locals, and every other field is skipped. After the end check,
 * the locals are passed to the constructor.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zze;
import com.google.android.gms.location.LastLocationRequest;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for {@link LastLocationRequest}.
 */
public final class LastLocationRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Missing fields default to the largest possible age (Long.MAX_VALUE), granularity 0,
        // bypass false and a null extra.
        long maxUpdateAgeMillis = Long.MAX_VALUE;
        zze extra = null;
        int granularity = 0;
        boolean bypass = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                maxUpdateAgeMillis = SafeParcelReader.readLong(parcel, readHeader);
            } else if (fieldId == 2) {
                granularity = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId == 3) {
                bypass = SafeParcelReader.readBoolean(parcel, readHeader);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                extra = SafeParcelReader.createParcelable(parcel, readHeader, zze.CREATOR);
            }
        }
        // Throws instead of returning a partly read object when the reader position is not exactly
        // at the end found from the header.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new LastLocationRequest(maxUpdateAgeMillis, granularity, bypass, extra);
    }

    @Override
    public final Object[] newArray(int i2) {
        return new LastLocationRequest[i2];
    }
}
