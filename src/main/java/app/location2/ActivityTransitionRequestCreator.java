package app.location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;

import java.util.ArrayList;

import u6.a_2;

/**
 * Creator for {@link ActivityTransitionRequest}.
 */
public final class ActivityTransitionRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields 1 to 4 may arrive in any order. Unknown ids are skipped, and any field never
        // written stays null.
        int validateObjectHeader = a_2.validateObjectHeader(parcel);
        ArrayList createTypedList = null;
        String str = null;
        ArrayList arrayList = null;
        String str2 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = a_2.readHeader(parcel);
            int fieldId = a_2.getFieldId(readHeader);
            if (fieldId == 1) {
                // Field 1 holds the transitions and field 3 the client identities. Each list is
                // decoded with its own element CREATOR.
                createTypedList = a_2.createTypedList(parcel, readHeader, ActivityTransition.CREATOR);
            } else if (fieldId == 2) {
                str = a_2.createString(parcel, readHeader);
            } else if (fieldId == 3) {
                arrayList = a_2.createTypedList(parcel, readHeader, ClientIdentity.CREATOR);
            } else if (fieldId != 4) {
                a_2.skipUnknownField(parcel, readHeader);
            } else {
                str2 = a_2.createString(parcel, readHeader);
            }
        }
        a_2.ensureAtEnd(parcel, validateObjectHeader);
        // Constructor arguments follow the field ids, 1 through 4.
        return new ActivityTransitionRequest(createTypedList, str, arrayList, str2);
    }

    @Override
    public final Object[] newArray(int i2) {
        return new ActivityTransitionRequest[i2];
    }
}
