/*
 * Empties the search box. Setting the text goes through the same change notifications as typing.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.view.View;

/**
 * Clears the city search text.
 */
class ClearClickListener implements View.OnClickListener {

    final SelectCityDistrictSearchActivity activity;

    ClearClickListener(SelectCityDistrictSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }
}
