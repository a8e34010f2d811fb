package app.location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zze;
import com.google.android.gms.location.zzad;

import u6.a_2;

/**
 * Creator for {@link zzad}.
 */
public final class LocationFlagsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Field 1 is a boolean and field 2 a parcelable extra. Absent fields give false and null,
        // the same values DefaultRequestFactory passes.
        int validateObjectHeader = a_2.validateObjectHeader(parcel);
        boolean z = false;
        zze extra = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = a_2.readHeader(parcel);
            int fieldId = a_2.getFieldId(readHeader);
            if (fieldId == 1) {
                z = a_2.readBoolean(parcel, readHeader);
            } else if (fieldId != 2) {
                a_2.skipUnknownField(parcel, readHeader);
            } else {
                extra = a_2.createParcelable(parcel, readHeader, zze.CREATOR);
            }
        }
        a_2.ensureAtEnd(parcel, validateObjectHeader);
        // Arguments follow field-id order, 1 then 2.
        return new zzad(z, extra);
    }

    @Override
    public final Object[] newArray(int i2) {
        return new zzad[i2];
    }
}
