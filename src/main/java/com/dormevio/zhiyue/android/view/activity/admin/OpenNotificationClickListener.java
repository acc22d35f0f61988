/*
 * Opens the system notification settings page for this app.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the system's notification settings of the app.
 */
class OpenNotificationClickListener implements View.OnClickListener {
    final TougaoAutoSaveActivity activity;

    OpenNotificationClickListener(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The package name tells the settings screen which app to show.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
