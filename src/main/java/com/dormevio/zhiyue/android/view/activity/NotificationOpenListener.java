/*
 * Opens the system page for this app's notification settings from the keyword feed screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * "Turn on notifications": opens the system's notification settings of this app.
 */
class NotificationOpenListener implements View.OnClickListener {
    final KeyWordFeedActivity activity;

    NotificationOpenListener(KeyWordFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The package name selects which app's page the settings screen opens.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
