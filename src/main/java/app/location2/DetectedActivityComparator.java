/*
 * Sorts DetectedActivity values by confidence from highest to lowest, breaking ties by ascending
 * type. Null arguments are rejected by checkNotNull.
 */
package app.location2;

import com.google.android.gms.location.DetectedActivity;

import java.util.Comparator;

import com.google.android.gms.common.internal.Preconditions;

public final class DetectedActivityComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        DetectedActivity detectedActivity = (DetectedActivity) obj;
        DetectedActivity detectedActivity2 = (DetectedActivity) obj2;
        Preconditions.checkNotNull(detectedActivity);
        Preconditions.checkNotNull(detectedActivity2);
        // The operands are swapped to make the order descending: confidence 80 against 60 compares
        // 60 to 80, gives -1, so the 80 entry sorts first.
        int compareTo = Integer.valueOf(detectedActivity2.getConfidence()).compareTo(Integer.valueOf(detectedActivity.getConfidence()));
        return compareTo == 0 ? Integer.valueOf(detectedActivity.getType()).compareTo(Integer.valueOf(detectedActivity2.getType())) : compareTo;
    }
}
