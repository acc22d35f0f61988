/*
 * Forwards a click on the confirm button to JobListSelectActivity.onConfirm().
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.View;

/**
 * The confirm button returns or saves the choice, as the picker's mode says.
 */
class ConfirmClickListener implements View.OnClickListener {
    final JobListSelectActivity activity;

    ConfirmClickListener(JobListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onConfirm();
    }
}
