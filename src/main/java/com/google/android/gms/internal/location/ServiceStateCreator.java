/*
 * Rebuilds a zzei from a SafeParcel-encoded Parcel. createFromParcel reads the end offset from the
 * object header, then reads field headers until it reaches that offset, keeping the value of each
 * known id. Field 2 holds a nested zzeg, which is decoded through zzeg.CREATOR. After checking the
 * parcel position against the end offset, the method builds the zzei.
 */
package com.google.android.gms.internal.location;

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
		int validateObjectHeader = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                // Holds the current field id so it can be tested once before the switch and again
                // by it.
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
			int readHeader = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(parcel);
			fieldId=com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(readHeader);
			// Field 8, the string, is tested before the switch. Field 7 and ids above 8 are
			// skipped as unknown.
			if (fieldId != 8) {
				// Three binder locals do not follow the ids: field 3 goes into iBinder3, field 5
				// into iBinder2 and field 6 into iBinder, which decides where each lands in the
				// constructor call.
				switch (fieldId) {
				case 1:
					i = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, readHeader);
					break;
				case 2:
					internalRequest = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, readHeader, zzeg.CREATOR);
					break;
				case 3:
					iBinder3 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readIBinder(parcel, readHeader);
					break;
				case 4:
					pendingIntent = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, readHeader, PendingIntent.CREATOR);
					break;
				case 5:
					iBinder2 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readIBinder(parcel, readHeader);
					break;
				case 6:
					iBinder = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readIBinder(parcel, readHeader);
					break;
				default:
					com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, readHeader);
					break;
				}
			}
			else {
				str = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, readHeader);
			}
		}
			// Fields that never appear reach the constructor as their defaults; for example, a
			// parcel holding only field 8 gives i = 1, the string, and null for every other
			// argument.
			com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
			// Constructor order is fields 1, 2, 3, 5, 4, 6, 8, so the field 5 binder comes before
			// the PendingIntent.
			zzei result = new zzei(i, internalRequest, iBinder3, iBinder2,pendingIntent, iBinder, str);
			return result;

	}
}
