/*
 * Works on the activity list in Utils.ACTIVITIES, whose later entries are the newer ones. Each
 * method calls Utils.getApp() before it reads the list.
 */
package com.alritro.repository.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity stack as tracked by {@link Utils}: the top is the last one created or resumed.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static Activity getTopActivity() {
        Utils.getApp();
        // Walks from the end so the newest live activity wins; finishing or destroyed ones are
        // skipped, and null means none is left.
        for (int i = Utils.ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity activity = Utils.ACTIVITIES.get(i);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    public static void finishAllActivities(boolean isLoadAnim) {
        Utils.getApp();
        // Iterates over a copy, so changes to Utils.ACTIVITIES while activities finish do not
        // disturb the loop.
        List<Activity> activities = new ArrayList<>(Utils.ACTIVITIES);
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            activity.finish();
            if (!isLoadAnim) {
                // Without animation, the exit transition of each activity is turned off.
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    public static void finishAllActivitiesExclude(String className) {
        Utils.getApp();
        List<Activity> activities = new ArrayList<>(Utils.ACTIVITIES);
        for (Activity activity : activities) {
            // Matched on the fully qualified class name; every instance of that class stays open.
            if (!activity.getClass().getName().equals(className)) {
                activity.finish();
            }
        }
    }
}
