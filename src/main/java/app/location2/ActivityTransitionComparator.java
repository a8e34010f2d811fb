/*
 * Orders ActivityTransition values by activity type, then by transition type, both ascending, and
 * returns 0 only when both types match. A null argument fails Preconditions.checkNotNull, and an
 * argument of any other class throws ClassCastException at the cast.
 */
package app.location2;

import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

import com.google.android.gms.common.internal.Preconditions;

public final class ActivityTransitionComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        ActivityTransition activityTransition = (ActivityTransition) obj;
        ActivityTransition activityTransition2 = (ActivityTransition) obj2;
        Preconditions.checkNotNull(activityTransition);
        Preconditions.checkNotNull(activityTransition2);
        int activityType = activityTransition.getActivityType();
        int activityType2 = activityTransition2.getActivityType();
        // Starts as the "greater" result. It is returned when the first activity type is larger,
        // or when the activity types are equal and the first transition type is larger; e.g. (3,1)
        // against (3,0) gives 1, and (3,0) against (3,1) gives -1.
        int i2 = 1;
        if (activityType != activityType2) {
            if (activityType < activityType2) {
                return -1;
            }
        } else {
            int transitionType = activityTransition.getTransitionType();
            int transitionType2 = activityTransition2.getTransitionType();
            if (transitionType == transitionType2) {
                i2 = 0;
            } else if (transitionType < transitionType2) {
                return -1;
            }
        }
        return i2;
    }
}
