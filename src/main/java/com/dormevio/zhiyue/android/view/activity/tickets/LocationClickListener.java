/*
 * Opens a geo URI built from the stored coordinates in any app that handles it, and shows a toast
 * when no app can.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Shows the shop's position in a map app.
 */
class LocationClickListener implements View.OnClickListener {

    final Activity activity;
    final String latitude;
    final String longitude;

    LocationClickListener(Activity activity, String latitude, String longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onClick(View v) {
        try {
            // Coordinates go in as given text, latitude first. For example, latitude 31.2 and
            // longitude 121.5 give geo:31.2,121.5.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude)));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(activity, "没有可用的地图应用");
        }
    }
}
