/*
 * Dialog callback that launches the system screen showing details of this app's own package.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

/**
 * Opens this app's system settings page, where the permissions can be granted.
 */
class OpenSettingsListener implements CuttDialogs.ClickCallback {
    final Activity activity;

    OpenSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // ACTION_APPLICATION_DETAILS_SETTINGS needs a package URI naming the app, built here from
        // the activity's package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
