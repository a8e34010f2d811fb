package app.location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.DeviceOrientationRequest;

import u6.a_2;

/**
 * Creator for {@link DeviceOrientationRequest}.
 */
public final class DeviceOrientationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Only ids 2 and 6 are read. Ids 1 and 3 to 5 are skipped like any unknown id, so an
        // absent field leaves 0 or false.
        int validateObjectHeader = a_2.validateObjectHeader(parcel);
        long j = 0;
        boolean z = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = a_2.readHeader(parcel);
            int fieldId = a_2.getFieldId(readHeader);
            if (fieldId == 2) {
                j = a_2.readLong(parcel, readHeader);
            } else if (fieldId != 6) {
                a_2.skipUnknownField(parcel, readHeader);
            } else {
                z = a_2.readBoolean(parcel, readHeader);
            }
        }
        a_2.ensureAtEnd(parcel, validateObjectHeader);
        // The long from field 2 comes first, then the boolean from field 6.
        return new DeviceOrientationRequest(j, z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DeviceOrientationRequest[i];
    }
}
