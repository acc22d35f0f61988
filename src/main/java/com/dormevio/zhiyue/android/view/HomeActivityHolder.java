/*
 * Follows the app's screens through the lifecycle callbacks it registers on the Application. It
 * keeps a list of screens that are created and not yet destroyed, plus the last one created or
 * resumed. A separate current screen is set only from outside, through setCurrentActivity. Both
 * single-screen references are weak, so they turn null once their screen is garbage collected,
 * while the list holds its screens until they are destroyed.
 */
package com.dormevio.zhiyue.android.view;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Remembers the screen in front, for dialogs raised from services and push messages.
 */
public class HomeActivityHolder implements Application.ActivityLifecycleCallbacks {

    static final HomeActivityHolder instance = new HomeActivityHolder();

    /**
     * Set only by setCurrentActivity, never by the lifecycle callbacks below.
     */
    WeakReference<Activity> current;
    /** The screen created or resumed last, followed from the app's start. */
    WeakReference<Activity> top;
    /** The screens opened since the app started, until destroyed. */
    final List<Activity> activities = new ArrayList<Activity>();

    public static HomeActivityHolder getInstance() {
        return instance;
    }

    /** Called as the app starts, so that the holder follows every screen from the first. */
    public void register(Application application) {
        // Screens created before this call are missing from the list and from top.
        application.registerActivityLifecycleCallbacks(this);
    }

    public void setCurrentActivity(Activity activity) {
        current = new WeakReference<Activity>(activity);
    }

    /** The open screens of the app, oldest first. */
    public List<Activity> getActivities() {
        // Returns a copy, so callers can iterate while screens are created or destroyed.
        return new ArrayList<Activity>(activities);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
        // A new screen counts as top even before it resumes.
        top = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Returning to an older screen makes it top again.
        top = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /** The screen in front, or null when none is open. */
    public Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }

    /** The screen in front, from the moment the app starts; null before the first is created. */
    public Activity getTopActivity() {
        return top == null ? null : top.get();
    }

    /** Whether a screen of the app has come to the front since it started. */
    public boolean isActivityStarted() {
        // True only after setCurrentActivity was called with a screen that has not yet been
        // garbage collected.
        return getCurrentActivity() != null;
    }

    /** The app's version name, for crash reports. */
    public String getVersionInfo() {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty string instead of an exception.
            return "";
        }
    }
}
