/*
 * Sends the user to the system's notification settings page for the app named by the outer
 * listener's summary, which also starts that page.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the system's notification settings of the app, so job notices can be switched on.
 */
class ActionButtonClickListener implements View.OnClickListener {
    final BindNextClickListener outer;

    ActionButtonClickListener(BindNextClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // EXTRA_APP_PACKAGE picks which app's settings page opens.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, outer.summary.getPackageName());
        outer.summary.startActivity(intent);
    }
}
