/*
 * Writes the age range into the popup when the second age wheel moves, as "lower-upper" from
 * ageOptions.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import com.weigan.loopview.OnItemSelectedListener;

/**
 * The second age wheel picks the upper bound (its list starts one age higher).
 */
class FullTimeAgeLoopListener implements OnItemSelectedListener {
    final PostaJobActivity activity;

    FullTimeAgeLoopListener(PostaJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        // The upper bound is read at index + 1; for example, index 2 on this wheel takes
        // ageOptions.get(3).
        activity.popupAgeView.setText(activity.ageOptions.get(activity.loopViewFirst.aSX()) + "-" + activity.ageOptions.get(index + 1));
    }
}
