/*
 * Wraps an Activity as a NavigationCallback that a ClipNavigator can take as its host, keeping
 * only the activity.
 */
package com.dormevio.zhiyue.android.view.navigation.host;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.navigation.NavigationCallback;

/**
 * A plain activity as the screen a ClipNavigator opens columns from.
 */
public class ActivityHost implements NavigationCallback {
    final Activity activity;

    public ActivityHost(Activity activity) {
        this.activity = activity;
    }
}
