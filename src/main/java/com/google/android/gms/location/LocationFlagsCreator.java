/*
 * Decodes a zzad from a SafeParcel Parcel. Field 1 is a boolean and field 2 is a zze parcelable
 * rebuilt through zze.CREATOR; other ids are skipped. An empty object gives false and null, the
 * same values DefaultRequestFactory passes.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zze;
import com.google.android.gms.location.zzad;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for {@link zzad}.
 */
public final class LocationFlagsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        boolean z = false;
        zze extra = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                z = SafeParcelReader.readBoolean(parcel, readHeader);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                // createParcelable rebuilds the nested object with zze.CREATOR, and a repeated
                // field 2 replaces the earlier one.
                extra = SafeParcelReader.createParcelable(parcel, readHeader, zze.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzad(z, extra);
    }

    @Override
    public final Object[] newArray(int i2) {
        // Returns a zzad array of the requested length for Parcel's typed-array readers.
        return new zzad[i2];
    }
}
