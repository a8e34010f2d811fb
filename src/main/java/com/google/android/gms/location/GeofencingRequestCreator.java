/*
 * Decodes a GeofencingRequest from a SafeParcel Parcel. Field 1 is a typed list of zzek built
 * through zzek.CREATOR, field 2 is an int and field 4 is a string. Field 3 and any other id are
 * skipped. Absent fields reach the constructor as null, 0 and null.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzek;
import com.google.android.gms.location.GeofencingRequest;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for {@link GeofencingRequest}.
 */
public final class GeofencingRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList createTypedList = null;
        int i2 = 0;
        String str = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                createTypedList = SafeParcelReader.createTypedList(parcel, readHeader, zzek.CREATOR);
            } else if (fieldId != 2) {
                // The nested test means field 3, like any id other than 1, 2 or 4, goes to
                // skipUnknownField.
                if (fieldId != 4) {
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                } else {
                    str = SafeParcelReader.createString(parcel, readHeader);
                }
            } else {
                i2 = SafeParcelReader.readInt(parcel, readHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Arguments follow field ids 1, 2 and 4 in that order.
        return new GeofencingRequest(createTypedList, i2, str);
    }

    @Override
    public final Object[] newArray(int i2) {
        return new GeofencingRequest[i2];
    }
}
