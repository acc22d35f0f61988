/*
 * Wheel listener that copies the full-time salary option at the picked index into the popup's
 * salary text.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import com.weigan.loopview.OnItemSelectedListener;

/**
 * The salary wheel shows the picked range in the popup's salary row.
 */
class SalaryLoopChangeListener implements OnItemSelectedListener {
    final PostaJobActivity activity;

    SalaryLoopChangeListener(PostaJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        // The index must lie within fullTimeSalaryOptions, or get throws.
        activity.popupSalaryView.setText(activity.fullTimeSalaryOptions.get(index));
    }
}
