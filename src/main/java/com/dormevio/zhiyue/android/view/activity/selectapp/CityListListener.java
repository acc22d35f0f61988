/*
 * Handles a picked city in two steps: it saves the city to history first, then starts the switch.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

/**
 * A picked city is remembered and the app switches to it.
 */
class CityListListener {

    final SelectCityDistrictActivity activity;

    CityListListener(SelectCityDistrictActivity activity) {
        this.activity = activity;
    }

    void onCitySelected(String appId, String name) {
        activity.saveCityHistory(appId, name);
        activity.changeApp(appId);
    }
}
