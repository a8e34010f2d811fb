package app.location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zze;
import com.google.android.gms.location.LastLocationRequest;

import u6.a_2;

/**
 * Creator for {@link LastLocationRequest}.
 */
public final class LastLocationRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = a_2.validateObjectHeader(parcel);
        // Missing fields default to the largest possible age (Long.MAX_VALUE), granularity 0,
        // bypass false and a null extra.
        long maxUpdateAgeMillis = Long.MAX_VALUE;
        zze extra = null;
        int granularity = 0;
        boolean bypass = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = a_2.readHeader(parcel);
            int fieldId = a_2.getFieldId(readHeader);
            if (fieldId == 1) {
                maxUpdateAgeMillis = a_2.readLong(parcel, readHeader);
            } else if (fieldId == 2) {
                granularity = a_2.readInt(parcel, readHeader);
            } else if (fieldId == 3) {
                bypass = a_2.readBoolean(parcel, readHeader);
            } else if (fieldId != 5) {
                a_2.skipUnknownField(parcel, readHeader);
            } else {
                extra = a_2.createParcelable(parcel, readHeader, zze.CREATOR);
            }
        }
        a_2.ensureAtEnd(parcel, validateObjectHeader);
        return new LastLocationRequest(maxUpdateAgeMillis, granularity, bypass, extra);
    }

    @Override
    public final Object[] newArray(int i2) {
        return new LastLocationRequest[i2];
    }
}
