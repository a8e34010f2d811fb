/*
 * Rebuilds a zzee from a SafeParcel-encoded Parcel. createFromParcel finds the object's end
 * offset, then reads each field by id until it reaches that offset. It checks the final position
 * and passes the values to the zzee constructor. newArray supplies null-filled zzee arrays for the
 * Creator contract.
 */
package com.google.android.gms.internal.location;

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
		int validateObjectHeader = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
		// Field 1 defaults to 0 if absent. The other fields default to null.
		int i = 0;
		IBinder iBinder = null;
		IBinder iBinder2 = null;
		PendingIntent pendingIntent = null;
		String str = null;
		// Each read consumes its whole field, so the position always moves forward; a repeated id
		// overwrites the earlier value.
		while (parcel.dataPosition() < validateObjectHeader) {
			int readHeader = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(parcel);
			switch (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(readHeader)) {
			case 1:
				i = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, readHeader);
				break;
			case 2:
				// Field 2 goes into iBinder2 and field 3 into iBinder, so renaming or swapping
				// these locals would swap the two binder arguments passed to the constructor.
				iBinder2 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readIBinder(parcel, readHeader);
				break;
			case 3:
				iBinder = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readIBinder(parcel, readHeader);
				break;
			case 4:
				pendingIntent = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, readHeader, PendingIntent.CREATOR);
				break;
			// There is no case 5, so a field 5 falls through to skipUnknownField.
			case 6:
				str = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, readHeader);
				break;
			default:
				com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, readHeader);
				break;
			}
		}
		// The position must equal the end offset from the header before the object is built.
		com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
		// The field 2 binder comes before the field 3 binder in the constructor, followed by the
		// PendingIntent and the field 6 string.
		zzee result = new zzee(i, iBinder2, iBinder, pendingIntent, str);
		return result;
	}



}
