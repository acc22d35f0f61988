package com.dormevio.zhiyue.android.view;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.dormevio.zhiyue.android.ZhiyueApplication;

import java.lang.ref.WeakReference;

/**
 * Remembers the screen in front, for dialogs raised from services and push messages.
 */
public class HomeActivityHolder {

    static final HomeActivityHolder instance = new HomeActivityHolder();

    WeakReference<Activity> current;

    public static HomeActivityHolder getInstance() {
        return instance;
    }

    public void setCurrentActivity(Activity activity) {
        current = new WeakReference<Activity>(activity);
    }

    /** The screen in front, or null when none is open. */
    public Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }

    /** Whether a screen of the app has come to the front since it started. */
    public boolean isActivityStarted() {
        return getCurrentActivity() != null;
    }

    /** The app's version name, for crash reports. */
    public String getVersionInfo() {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
