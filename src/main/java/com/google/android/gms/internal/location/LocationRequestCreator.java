/*
 * Rebuilds a zzeg from a SafeParcel-encoded Parcel and supplies typed zzeg arrays for the
 * Parcelable.Creator contract. createFromParcel first reads the object header to learn where this
 * object's fields end. It then loops over field headers, sending each field id to the matching
 * SafeParcelReader call. Finally it checks the parcel position against that end before calling the
 * zzeg constructor. Each read moves the parcel past its field, so the loop stops once the data
 * position reaches the end offset.
 */
package com.google.android.gms.internal.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.internal.location.zzeg;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class LocationRequestCreator implements Parcelable.Creator{

	@Override
	public final Object[] newArray(int i) {
		// Java fills the new array with nulls; the Creator contract uses it when unparcelling
		// arrays of this type.
		return new zzeg[i];
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		// The returned value is the offset just past this object's last field, and the loop below
		// reads only up to it.
		int validateObjectHeader = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
		// Field 14 defaults to Long.MAX_VALUE when absent. Booleans default to false and objects
		// to null.
		long j = Long.MAX_VALUE;
		LocationRequest locationRequest = null;
		boolean z = false;
		ArrayList arrayList = null;
		boolean z2 = false;
		boolean z3 = false;
		boolean z4 = false;
		String str = null;
		// Fields may arrive in any order, and a repeated id overwrites the earlier value, so the
		// last one read wins.
		while (parcel.dataPosition() < validateObjectHeader) {
			int readHeader = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(parcel);
			switch (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(readHeader)) {
			case 1:
				locationRequest = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, readHeader, LocationRequest.CREATOR);
				break;
			case 5:
				arrayList = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createTypedList(parcel, readHeader, ClientIdentity.CREATOR);
				break;
			// Ids 2 to 4, 6, 7 and 10 have no case and are skipped like any unknown id.
			case 8:
				z = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readBoolean(parcel, readHeader);
				break;
			case 9:
				z2 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readBoolean(parcel, readHeader);
				break;
			case 11:
				z3 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readBoolean(parcel, readHeader);
				break;
			case 12:
				z4 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readBoolean(parcel, readHeader);
				break;
			case 13:
				str = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, readHeader);
				break;
			case 14:
				j = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLong(parcel, readHeader);
				break;
			default:
				com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, readHeader);
				break;
			}
		}
		// Checks that the reads stopped exactly at the end offset, so a field read that used too
		// many or too few bytes is caught before the object is built.
		com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
		// Constructor order differs from the field ids: the booleans from fields 8, 9, 11 and 12,
		// then the field 13 string, then the field 14 long.
		zzeg result = new zzeg(locationRequest, arrayList, z, z2, z3, z4, str, j);
		return result;
	}

	

}
