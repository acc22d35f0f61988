/*
 * Starts the city search with the loaded city meta, which the search filters.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.view.View;

/**
 * Opens the city search; the chosen city comes back as request 10996.
 */
class SearchClickListener implements View.OnClickListener {

    /**
     * Request code under which the search's result comes back to this activity's result handling.
     */
    static final int REQUEST_SEARCH = 10996;

    final SelectCityDistrictActivity activity;

    SearchClickListener(SelectCityDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SelectCityDistrictSearchActivity.startForResult(activity, activity.appListAndRegion, REQUEST_SEARCH);
    }
}
