/*
 * Calls the activity's city filter after each change, with surrounding spaces trimmed: typing " ab
 * " filters by "ab".
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the cities as the search text changes.
 */
class SearchTextWatcher implements TextWatcher {

    final SelectCityDistrictSearchActivity activity;

    SearchTextWatcher(SelectCityDistrictSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.filterCities(s.toString().trim());
    }
}
