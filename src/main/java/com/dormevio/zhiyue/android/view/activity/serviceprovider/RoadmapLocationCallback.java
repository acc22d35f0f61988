/*
 * Receives the location fixes of the roadmap screen and keeps a single marker for the user on the
 * activity's map, created on the first fix and moved on later ones. The position is stored on the
 * activity as lastLocation, and the activity's boundsBuilder and autoCenter flag are shared with
 * it. The first fix framing relies on the builder already holding the station's point.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.region.LocationHelper;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Shows the user's position on the roadmap; the first fix frames it together with the station.
 */
class RoadmapLocationCallback implements LocationHelper.LocationCallback {

    /** Padding in pixels around the framed points. */
    static final int BOUNDS_PADDING = 100;

    /**
     * All map state lives on this activity; the callback only reads and writes its fields.
     */
    final ServiceRoadmapActivity activity;

    RoadmapLocationCallback(ServiceRoadmapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationFailed() {
        ToastUtils.show(activity, "定位失败");
    }

    @Override
    public void onLocationReceived(AMapLocation location) {
        // The latest fix is stored before the map is touched, so the activity always holds the
        // newest position.
        activity.lastLocation = location;
        LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
        // The marker is created once and then reused, so repeated fixes never stack duplicate
        // markers on the map.
        if (activity.locationMarker == null) {
            MarkerOptions options = new MarkerOptions();
            options.position(position);
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.my_location_ico));
            activity.locationMarker = activity.aMap.addMarker(options);
        } else {
            activity.locationMarker.setPosition(position);
        }
        // The flag is cleared first so that only one fix ever reframes the camera; after that the
        // user's own panning is left alone.
        if (activity.autoCenter) {
            activity.autoCenter = false;
            // Adding the fix to the same builder means the camera fits both the station and the
            // user, with BOUNDS_PADDING pixels kept on every side.
            activity.boundsBuilder.include(position);
            activity.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(activity.boundsBuilder.build(), BOUNDS_PADDING));
        }
    }
}
