package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzeg;
import com.google.android.gms.internal.location.zzei;

public final class ServiceStateCreator implements Parcelable.Creator{

	@Override
	public final Object[] newArray(int i) {
		return new zzei[i];
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int validateObjectHeader = u6.a_2.validateObjectHeader(parcel);
                int fieldId;
		// Field 1 defaults to 1 when absent. All other fields default to null.
		int i = 1;
		IBinder iBinder = null;
		IBinder iBinder2 = null;
		PendingIntent pendingIntent = null;
		IBinder iBinder3 = null;
		String str = null;
		zzeg internalRequest = null;
		while (parcel.dataPosition() < validateObjectHeader) {
			int readHeader = u6.a_2.readHeader(parcel);
			fieldId=u6.a_2.getFieldId(readHeader);
			// Field 8, the string, is tested before the switch. Field 7 and ids above 8 are
			// skipped as unknown.
			if (fieldId != 8) {
				switch (fieldId) {
				case 1:
					i = u6.a_2.readInt(parcel, readHeader);
					break;
				case 2:
					internalRequest = (zzeg) u6.a_2.createParcelable(parcel, readHeader, zzeg.CREATOR);
					break;
				case 3:
					iBinder3 = u6.a_2.readIBinder(parcel, readHeader);
					break;
				case 4:
					pendingIntent = (PendingIntent) u6.a_2.createParcelable(parcel, readHeader, PendingIntent.CREATOR);
					break;
				case 5:
					iBinder2 = u6.a_2.readIBinder(parcel, readHeader);
					break;
				case 6:
					iBinder = u6.a_2.readIBinder(parcel, readHeader);
					break;
				default:
					u6.a_2.skipUnknownField(parcel, readHeader);
					break;
				}
			}
			else {
				str = u6.a_2.createString(parcel, readHeader);
			}
		}
			u6.a_2.ensureAtEnd(parcel, validateObjectHeader);
			// Constructor order is fields 1, 2, 3, 5, 4, 6, 8, so the field 5 binder comes before
			// the PendingIntent.
			zzei result = new zzei(i, internalRequest, iBinder3, iBinder2,pendingIntent, iBinder, str);
			return result;

	}
}
