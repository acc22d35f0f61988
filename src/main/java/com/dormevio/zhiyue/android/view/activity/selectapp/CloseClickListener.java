/*
 * Forwards a tap on the close button to the activity's closePage, which decides how the list
 * leaves.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.view.View;

/**
 * Close button of the city list.
 */
class CloseClickListener implements View.OnClickListener {

    final SelectCityDistrictActivity activity;

    CloseClickListener(SelectCityDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closePage();
    }
}
