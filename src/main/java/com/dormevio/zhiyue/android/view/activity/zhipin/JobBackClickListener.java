/*
 * Back-button handler of the job chooser: a tap only finishes the activity, setting no result and
 * saving nothing.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.View;

/**
 * Back leaves the chooser without a choice, so the caller gets no RESULT_OK.
 */
class JobBackClickListener implements View.OnClickListener {
    final JobChooseActivity activity;

    JobBackClickListener(JobChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
