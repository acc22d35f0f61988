/*
 * Moves between sub-apps and opens portal apps. switchApp changes the application's current app
 * before its start data loads, and opens the main screen only once that load reports back.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.task.SplashLoadTask;

/**
 * Moves the app to another sub-app, and opens a portal app's start address.
 */
public class AppLauncher {

    /**
     * Makes appId the current sub-app, with the default app as its parent, loads its start (build
     * param and columns) as the splash does, then opens its main screen on top of a cleared task.
     */
    public static void switchApp(final Activity activity, String appId) {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        // Must run before the load task, so the task loads the new app's start data rather than
        // the old one's.
        app.switchApp(appId, app.getDefaultAppId());
        new SplashLoadTask(activity, app).setCallback(new SplashLoadTask.LoadListener() {
            @Override
            public void onLoaded(ClipMetaList clips) {
                Intent intent = new Intent(activity, FixNavActivity.class);
                // Clearing the task drops the previous sub-app's screens, so Back does not return
                // into them.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        }).execute();
    }

    /** A portal app shows its start address in the in-app browser. */
    public static void openApp(Activity activity, String url) {
        // This overload takes the address first, then the title, here an empty one.
        UrlLauncher.openUrl(activity, url, "");
    }
}
