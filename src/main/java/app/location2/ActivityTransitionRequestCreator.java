/*
 * Decodes an ActivityTransitionRequest from a SafeParcel Parcel. Field 1 is a typed list of
 * ActivityTransition, field 3 a typed list of ClientIdentity, and fields 2 and 4 are strings;
 * other ids are skipped. Every local starts null, so a field absent from the parcel reaches the
 * constructor as null. The loop runs up to the end offset from validateObjectHeader, and
 * ensureAtEnd then checks that the reader stopped exactly there.
 */
package app.location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for {@link ActivityTransitionRequest}.
 */
public final class ActivityTransitionRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList createTypedList = null;
        String str = null;
        ArrayList arrayList = null;
        String str2 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                // createTypedList rebuilds each list entry with the given element CREATOR, here
                // ActivityTransition.CREATOR.
                createTypedList = SafeParcelReader.createTypedList(parcel, readHeader, ActivityTransition.CREATOR);
            } else if (fieldId == 2) {
                str = SafeParcelReader.createString(parcel, readHeader);
            } else if (fieldId == 3) {
                arrayList = SafeParcelReader.createTypedList(parcel, readHeader, ClientIdentity.CREATOR);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                str2 = SafeParcelReader.createString(parcel, readHeader);
            }
        }
        // Checks that the read position matches the end offset the header declared.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Arguments follow field ids 1 to 4, so the two lists and the two strings must not be
        // swapped.
        return new ActivityTransitionRequest(createTypedList, str, arrayList, str2);
    }

    /**
     * Lets Parcel allocate a correctly typed array when it reads several of these at once.
     */
    @Override
    public final Object[] newArray(int i2) {
        return new ActivityTransitionRequest[i2];
    }
}
