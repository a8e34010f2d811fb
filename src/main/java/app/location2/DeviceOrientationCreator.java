package app.location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.DeviceOrientation;

import u6.a_2;

public final class DeviceOrientationCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = a_2.validateObjectHeader(parcel);
        // For fields the parcel omits, every float stays 0.0f, the array null, the long 0 and the
        // byte 0.
        float f = 0.0f;
        float f2 = 0.0f;
        float[] floatArray = null;
        long j2 = 0;
        float f3 = 0.0f;
        byte b = 0;
        float f4 = 0.0f;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = a_2.readHeader(parcel);
            // Ids 2 and 3 share the default branch and are skipped, so their values never reach
            // the result.
            switch (a_2.getFieldId(readHeader)) {
                case 1:
                    floatArray = a_2.createFloatArray(parcel, readHeader);
                    break;
                case 2:
                case 3:
                default:
                    a_2.skipUnknownField(parcel, readHeader);
                    break;
                case 4:
                    f3 = a_2.readFloat(parcel, readHeader);
                    break;
                case 5:
                    f = a_2.readFloat(parcel, readHeader);
                    break;
                case 6:
                    j2 = a_2.readLong(parcel, readHeader);
                    break;
                case 7:
                    b = a_2.readByte(parcel, readHeader);
                    break;
                case 8:
                    f4 = a_2.readFloat(parcel, readHeader);
                    break;
                case 9:
                    f2 = a_2.readFloat(parcel, readHeader);
                    break;
            }
        }
        a_2.ensureAtEnd(parcel, validateObjectHeader);
        // Arguments go in ascending field-id order (1, 4, 5, 6, 7, 8, 9), although the variable
        // names do not follow that order.
        return new DeviceOrientation(floatArray, f3, f, j2, b, f4, f2);
    }

    @Override
    public final Object[] newArray(int i2) {
        return new DeviceOrientation[i2];
    }
}
