/*
 * Runs once a position attempt ends, and starts the city list request.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

/**
 * With the user's position (or without it) known, loads the city list for it.
 */
class LocationCallback {

    final SelectCityDistrictActivity activity;

    LocationCallback(SelectCityDistrictActivity activity) {
        this.activity = activity;
    }

    /** lbs is "lng,lat", or null without a position. */
    void onLocated(String lbs) {
        // A failed attempt keeps the last known lbs, so a refresh after one good fix still sends
        // that position.
        if (lbs != null) {
            activity.lbs = lbs;
        }
        activity.requestAppListAndRegion(activity.currentAppId, activity.lbs);
    }
}
