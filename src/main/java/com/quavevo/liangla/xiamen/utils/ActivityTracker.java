package com.quavevo.liangla.xiamen.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open activities in creation order; the last one is the current. */
public class ActivityTracker {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
