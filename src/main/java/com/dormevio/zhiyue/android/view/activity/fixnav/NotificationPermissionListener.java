/*
 * A dialog click callback that sends the user to this app's system details settings page, where
 * notifications can be turned on.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

/**
 * "Turn on now" in the push reminder: opens the app's system settings page.
 */
class NotificationPermissionListener implements CuttDialogs.ClickCallback {
    final FixNavActivity activity;

    NotificationPermissionListener(FixNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The package URI names this app by its package name, so the settings screen opens on this
        // app's own page rather than on a list of apps.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
