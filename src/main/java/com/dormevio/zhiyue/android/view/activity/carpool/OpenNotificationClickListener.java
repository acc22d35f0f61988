/*
 * Click handler that sends the user to the system notification settings page for this app. The app
 * is identified by the activity's package name.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the system settings of the app's notifications, so the user can turn them on.
 */
public class OpenNotificationClickListener implements View.OnClickListener {
    final Activity activity;

    public OpenNotificationClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // EXTRA_APP_PACKAGE tells the settings screen which app's settings to show.
        activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
    }
}
