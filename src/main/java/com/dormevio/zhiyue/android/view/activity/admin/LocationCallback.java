/*
 * Passes GeoLocator results to TougaoActivity. A raw location is stored as the draft's loc, and a
 * place name is shown in locationText with the flag image set to match whether it came from GPS.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.GeoLocator;

class LocationCallback implements GeoLocator.Callback {
    final TougaoActivity activity;

    LocationCallback(TougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationUpdated(String loc) {
        // LocationClickListener checks this loc to choose between locating and clearing.
        activity.tougaoDraft.setLoc(loc);
    }

    @Override
    public void onGeoResult(String location, boolean fromGps) {
        activity.locationText.setText(location);
        if (fromGps) {
            activity.locationFlagImage.setImageResource(R.drawable.geoflag_active);
        } else {
            activity.locationFlagImage.setImageResource(R.drawable.geoflag);
        }
    }
}
