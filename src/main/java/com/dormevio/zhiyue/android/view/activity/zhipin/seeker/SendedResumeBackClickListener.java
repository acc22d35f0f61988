/*
 * Click listener that closes the sent-resume screen by calling finish on its
 * SendedResumeJobActivity, returning to the screen beneath it.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin.seeker;

import android.view.View;

/**
 * Back closes the list.
 */
class SendedResumeBackClickListener implements View.OnClickListener {
    final SendedResumeJobActivity activity;

    SendedResumeBackClickListener(SendedResumeJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
