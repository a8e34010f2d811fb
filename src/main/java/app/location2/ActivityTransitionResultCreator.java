package app.location2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import java.util.ArrayList;

import u6.a_2;

public final class ActivityTransitionResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Field 1 holds the event list and field 2 a Bundle. Other ids are skipped, so the loop
        // still advances to the bound.
        int validateObjectHeader = a_2.validateObjectHeader(parcel);
        ArrayList createTypedList = null;
        Bundle bundle = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = a_2.readHeader(parcel);
            int fieldId = a_2.getFieldId(readHeader);
            if (fieldId == 1) {
                createTypedList = a_2.createTypedList(parcel, readHeader, ActivityTransitionEvent.CREATOR);
            } else if (fieldId != 2) {
                a_2.skipUnknownField(parcel, readHeader);
            } else {
                bundle = a_2.createBundle(parcel, readHeader);
            }
        }
        a_2.ensureAtEnd(parcel, validateObjectHeader);
        // Either argument is null when its field was absent from the parcel.
        return new ActivityTransitionResult(createTypedList, bundle);
    }

    @Override
    public final Object[] newArray(int i2) {
        return new ActivityTransitionResult[i2];
    }

}
