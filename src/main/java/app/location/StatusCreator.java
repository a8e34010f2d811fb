/*
 * Parcelable creator that rebuilds a zzl from its SafeParcel form. It keeps only field 1, a
 * Status, and skips every other field.
 */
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
		int validateObjectHeader = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
		Status status = null;
		// Reads field headers until the end offset returned by validateObjectHeader; ensureAtEnd
		// then checks that the position landed exactly on that offset.
		while (parcel.dataPosition() < validateObjectHeader) {
			int readHeader = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(parcel);
			fieldId=com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(readHeader);
			if (fieldId != 1) {
				com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, readHeader);
			} else {
				status = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, readHeader, Status.CREATOR);
			}
		}
		com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
		// If field 1 is absent, the zzl is built with a null Status.
		zzl result = new zzl(status);
		return result;
	}

}
