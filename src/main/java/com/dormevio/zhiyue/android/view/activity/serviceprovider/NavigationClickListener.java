/*
 * Opens an external map app on the station's coordinates when a view is clicked, labelling the
 * point with the roadmap activity's title. The coordinates are fixed when the listener is built.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Hands the station's position to a map app for the route.
 */
class NavigationClickListener implements View.OnClickListener {

    final ServiceRoadmapActivity activity;
    final double latitude;
    final double longitude;

    NavigationClickListener(ServiceRoadmapActivity activity, double latitude, double longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * The URI follows the Android geo scheme, with a query that places a labelled pin. For
     * example, latitude 31.2, longitude 121.5 and title "Depot" give
     * "geo:31.2,121.5?q=31.2,121.5(Depot)".
     */
    @Override
    public void onClick(View v) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude
                    + "?q=" + latitude + "," + longitude + "(" + activity.title + ")")));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(activity, "没有可用的地图应用");
        }
    }
}
