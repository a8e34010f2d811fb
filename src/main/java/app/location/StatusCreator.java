package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzl;

public final class StatusCreator implements Parcelable.Creator{

	@Override
	public final Object[] newArray(int i) {
		return new zzl[i];
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int fieldId;
		int validateObjectHeader = u6.a_2.validateObjectHeader(parcel);
		Status status = null;
		while (parcel.dataPosition() < validateObjectHeader) {
			int readHeader = u6.a_2.readHeader(parcel);
			fieldId=u6.a_2.getFieldId(readHeader);
			// Only field 1 is read, and every other id is skipped. If field 1 is absent, the
			// status stays null and is passed on as null.
			if (fieldId != 1) {
				u6.a_2.skipUnknownField(parcel, readHeader);
			} else {
				status = (Status) u6.a_2.createParcelable(parcel, readHeader, Status.CREATOR);
			}
		}
		u6.a_2.ensureAtEnd(parcel, validateObjectHeader);
		zzl result = new zzl(status);
		return result;
	}

}
