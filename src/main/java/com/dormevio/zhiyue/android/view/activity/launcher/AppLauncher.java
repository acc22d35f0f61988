package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

/**
 * Moves the app to another sub-app, and opens a portal app's start address.
 */
public class AppLauncher {

    /**
     * Makes appId the current sub-app, with the default app as its parent, and opens its main
     * screen on top of a cleared task.
     */
    public static void switchApp(Activity activity, String appId) {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        app.switchApp(appId, app.getDefaultAppId());
        Intent intent = new Intent(activity, FixNavActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /** A portal app shows its start address in the in-app browser. */
    public static void openApp(Activity activity, String url) {
        UrlLauncher.openUrl(activity, url, "");
    }
}
