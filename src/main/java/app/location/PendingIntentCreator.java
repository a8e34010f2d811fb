package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzee;

public final class PendingIntentCreator implements Parcelable.Creator{

	@Override
	public final Object[] newArray(int i) {
		return new zzee[i];
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int validateObjectHeader = u6.a_2.validateObjectHeader(parcel);
		// Field 1 defaults to 0 if absent. The other fields default to null.
		int i = 0;
		IBinder iBinder = null;
		IBinder iBinder2 = null;
		PendingIntent pendingIntent = null;
		String str = null;
		while (parcel.dataPosition() < validateObjectHeader) {
			int readHeader = u6.a_2.readHeader(parcel);
			switch (u6.a_2.getFieldId(readHeader)) {
			case 1:
				i = u6.a_2.readInt(parcel, readHeader);
				break;
			case 2:
				iBinder2 = u6.a_2.readIBinder(parcel, readHeader);
				break;
			case 3:
				iBinder = u6.a_2.readIBinder(parcel, readHeader);
				break;
			case 4:
				pendingIntent = (PendingIntent) u6.a_2.createParcelable(parcel, readHeader, PendingIntent.CREATOR);
				break;
			// There is no case 5, so a field 5 falls through to skipUnknownField.
			case 6:
				str = u6.a_2.createString(parcel, readHeader);
				break;
			default:
				u6.a_2.skipUnknownField(parcel, readHeader);
				break;
			}
		}
		u6.a_2.ensureAtEnd(parcel, validateObjectHeader);
		// The field 2 binder comes before the field 3 binder in the constructor, followed by the
		// PendingIntent and the field 6 string.
		zzee result = new zzee(i, iBinder2, iBinder, pendingIntent, str);
		return result;
	}



}
