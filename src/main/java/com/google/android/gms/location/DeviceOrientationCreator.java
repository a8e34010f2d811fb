/*
 * Decodes a DeviceOrientation from a SafeParcel Parcel. Field 1 is a float array, fields 4, 5, 8
 * and 9 are floats, field 6 is a long and field 7 is a byte. Ids 2 and 3 are handled like unknown
 * ids. An absent field keeps its default of null or zero.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.DeviceOrientation;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DeviceOrientationCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        float f = 0.0f;
        float f2 = 0.0f;
        // Stays null when field 1 is absent, while the numeric locals default to 0.
        float[] floatArray = null;
        long j2 = 0;
        float f3 = 0.0f;
        byte b = 0;
        float f4 = 0.0f;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    floatArray = SafeParcelReader.createFloatArray(parcel, readHeader);
                    break;
                // Ids 2 and 3 share the default branch, so their data is skipped rather than read.
                case 2:
                case 3:
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
                case 4:
                    f3 = SafeParcelReader.readFloat(parcel, readHeader);
                    break;
                case 5:
                    f = SafeParcelReader.readFloat(parcel, readHeader);
                    break;
                case 6:
                    j2 = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 7:
                    b = SafeParcelReader.readByte(parcel, readHeader);
                    break;
                case 8:
                    f4 = SafeParcelReader.readFloat(parcel, readHeader);
                    break;
                case 9:
                    f2 = SafeParcelReader.readFloat(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Arguments follow field-id order 1, 4, 5, 6, 7, 8, 9, which differs from the order the
        // locals are declared; e.g. f holds field 5 and goes third, and f2 holds field 9 and goes
        // last.
        return new DeviceOrientation(floatArray, f3, f, j2, b, f4, f2);
    }

    @Override
    public final Object[] newArray(int i2) {
        return new DeviceOrientation[i2];
    }
}
