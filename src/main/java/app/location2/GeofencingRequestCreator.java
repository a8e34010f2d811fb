package app.location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzek;
import com.google.android.gms.location.GeofencingRequest;

import java.util.ArrayList;

import u6.a_2;

/**
 * Creator for {@link GeofencingRequest}.
 */
public final class GeofencingRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = a_2.validateObjectHeader(parcel);
        ArrayList createTypedList = null;
        int i2 = 0;
        String str = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = a_2.readHeader(parcel);
            int fieldId = a_2.getFieldId(readHeader);
            // Ids 1, 2 and 4 are read, while id 3 and any other id are skipped. The nested test
            // for 4 inside the not-2 branch behaves like a flat chain.
            if (fieldId == 1) {
                createTypedList = a_2.createTypedList(parcel, readHeader, zzek.CREATOR);
            } else if (fieldId != 2) {
                if (fieldId != 4) {
                    a_2.skipUnknownField(parcel, readHeader);
                } else {
                    str = a_2.createString(parcel, readHeader);
                }
            } else {
                i2 = a_2.readInt(parcel, readHeader);
            }
        }
        a_2.ensureAtEnd(parcel, validateObjectHeader);
        // An absent list or string stays null, and an absent id 2 int stays 0.
        return new GeofencingRequest(createTypedList, i2, str);
    }

    @Override
    public final Object[] newArray(int i2) {
        return new GeofencingRequest[i2];
    }
}
