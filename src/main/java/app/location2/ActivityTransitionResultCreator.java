/*
 * Decodes an ActivityTransitionResult from a SafeParcel Parcel. Field 1 is a typed list of
 * ActivityTransitionEvent entries, rebuilt through ActivityTransitionEvent.CREATOR, and field 2 is
 * a Bundle. Any other id is skipped. Both locals start null, so an object with no fields yields a
 * result built from two nulls.
 */
package app.location2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ActivityTransitionResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList createTypedList = null;
        Bundle bundle = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                createTypedList = SafeParcelReader.createTypedList(parcel, readHeader, ActivityTransitionEvent.CREATOR);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                // Reached only for field id 2, because every other id other than 1 was already
                // sent to skipUnknownField.
                bundle = SafeParcelReader.createBundle(parcel, readHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new ActivityTransitionResult(createTypedList, bundle);
    }

    /**
     * Supplies a typed array of the requested length for Parcel's array readers.
     */
    @Override
    public final Object[] newArray(int i2) {
        return new ActivityTransitionResult[i2];
    }

}
