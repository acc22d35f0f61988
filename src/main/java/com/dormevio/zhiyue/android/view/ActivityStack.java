/*
 * Tracks open screens in the order they were added and closes some or all of them on request;
 * every method holds the stack's lock.
 */
package com.dormevio.zhiyue.android.view;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, oldest first; lets the app close them all at once.
 */
public class ActivityStack {

    static final ActivityStack instance = new ActivityStack();

    final List<Activity> activities = new ArrayList<Activity>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public synchronized void add(Activity activity) {
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /** The newest screen, or null. */
    public synchronized Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Closes every screen but the newest one. */
    public synchronized void reset() {
        // The newest screen survives; when the list is empty it is null and nothing is closed.
        Activity current = currentActivity();
        // A copy is iterated because the list is changed inside the loop.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity != current) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    /** A splash leads on to the main screen only when no other screen of the app is open. */
    public synchronized boolean shouldEnterMain(Activity splash) {
        for (Activity activity : activities) {
            // Screens already finishing do not count, and an empty list also gives true.
            if (activity != splash && !activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /** Closes every screen. */
    public synchronized void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // The list is emptied at once, so later remove calls for these screens find nothing.
        activities.clear();
    }
}
