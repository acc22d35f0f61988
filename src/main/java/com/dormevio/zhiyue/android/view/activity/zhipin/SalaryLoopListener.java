/*
 * Wheel listener for the lower age bound, rebuilding the age row from both wheels on every pick.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import com.weigan.loopview.OnItemSelectedListener;

/**
 * The first age wheel picks the lower bound; the row shows "lower-upper".
 */
class SalaryLoopListener implements OnItemSelectedListener {
    final PostaJobActivity activity;

    SalaryLoopListener(PostaJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        // The upper value is ageOptions at one past loopViewSecond.aSX(); if that call gives 3 and
        // index is 1, the row shows ageOptions[1] + "-" + ageOptions[4].
        activity.popupAgeView.setText(activity.ageOptions.get(index) + "-" + activity.ageOptions.get(activity.loopViewSecond.aSX() + 1));
    }
}
