/*
 * Parcelable creator that rebuilds a zzj from SafeParcel data. It reads an int, a zzh and two
 * binders by field id and passes them to the zzj constructor. Unknown field ids are skipped, so
 * extra fields written by the sender do not stop the read.
 */
package com.google.android.gms.internal.location;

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
		int validateObjectHeader = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
		// Field 1 defaults to 1 when the parcel omits it, while the three object fields default to
		// null.
		int i = 1;
		IBinder iBinder = null;
		zzh data = null;
		IBinder iBinder2 = null;
		while (parcel.dataPosition() < validateObjectHeader) {
			int readHeader = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(parcel);
			switch (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(readHeader)) {
                case 1:
				i = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, readHeader);
				break;
			case 2:
				data = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, readHeader, zzh.CREATOR);
				break;
			case 3:
				iBinder2 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readIBinder(parcel, readHeader);
				break;
			case 4:
				iBinder = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readIBinder(parcel, readHeader);
				break;
			default:
				com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, readHeader);
				break;
			}
		}
		com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
		// Arguments go in field order 1, 2, 3, 4: iBinder2 holds field 3 and comes before iBinder,
		// which holds field 4.
		zzj result = new zzj(i, data, iBinder2, iBinder);
		return result;
	}

}
