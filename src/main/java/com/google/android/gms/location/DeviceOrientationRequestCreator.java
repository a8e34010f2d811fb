/*
 * Decodes a DeviceOrientationRequest from a SafeParcel Parcel. Only field 2, a long, and field 6,
 * a boolean, are read, and every other id is skipped. Missing fields give 0 and false.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.DeviceOrientationRequest;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for {@link DeviceOrientationRequest}.
 */
public final class DeviceOrientationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        long j = 0;
        boolean z = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 2) {
                j = SafeParcelReader.readLong(parcel, readHeader);
            } else if (fieldId != 6) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                z = SafeParcelReader.readBoolean(parcel, readHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // The long from field 2 goes first and the boolean from field 6 second.
        return new DeviceOrientationRequest(j, z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DeviceOrientationRequest[i];
    }
}
