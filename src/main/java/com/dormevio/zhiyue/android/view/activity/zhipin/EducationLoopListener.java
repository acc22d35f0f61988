/*
 * Writes the picked education option into the popup's education text whenever the wheel settles on
 * a new entry.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import com.weigan.loopview.OnItemSelectedListener;

/**
 * The education wheel shows the picked level in the popup's education row.
 */
class EducationLoopListener implements OnItemSelectedListener {
    final PostaJobActivity activity;

    EducationLoopListener(PostaJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        // The wheel index is used directly as an index into educationOptions.
        activity.popupEducationView.setText(activity.educationOptions.get(index));
    }
}
