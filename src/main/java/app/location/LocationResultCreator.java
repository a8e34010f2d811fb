package app.location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzh;
import com.google.android.gms.internal.location.zzj;

public final class LocationResultCreator implements Parcelable.Creator{

	@Override
	public final Object[] newArray(int i) {
		return new zzj[i];
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int validateObjectHeader = u6.a_2.validateObjectHeader(parcel);
		// Field 1 defaults to 1 when absent from the parcel. The other fields default to null.
		int i = 1;
		IBinder iBinder = null;
		zzh data = null;
		IBinder iBinder2 = null;
		while (parcel.dataPosition() < validateObjectHeader) {
			int readHeader = u6.a_2.readHeader(parcel);
			switch (u6.a_2.getFieldId(readHeader)) {
                case 1:
				i = u6.a_2.readInt(parcel, readHeader);
				break;
			case 2:
				data = (zzh) u6.a_2.createParcelable(parcel, readHeader, zzh.CREATOR);
				break;
			case 3:
				iBinder2 = u6.a_2.readIBinder(parcel, readHeader);
				break;
			case 4:
				iBinder = u6.a_2.readIBinder(parcel, readHeader);
				break;
			default:
				// Unknown field ids are skipped, so a parcel with extra fields still reads.
				u6.a_2.skipUnknownField(parcel, readHeader);
				break;
			}
		}
		u6.a_2.ensureAtEnd(parcel, validateObjectHeader);
		// Constructor order follows the field ids 1 to 4, so the field 3 binder comes before the
		// field 4 binder.
		zzj result = new zzj(i, data, iBinder2, iBinder);
		return result;
	}

}
