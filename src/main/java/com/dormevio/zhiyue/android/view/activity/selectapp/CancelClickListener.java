/*
 * Finishes the search activity without setting a result, so the caller gets the default canceled
 * result.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.view.View;

/**
 * Leaves the city search without a choice.
 */
class CancelClickListener implements View.OnClickListener {

    final SelectCityDistrictSearchActivity activity;

    CancelClickListener(SelectCityDistrictSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
