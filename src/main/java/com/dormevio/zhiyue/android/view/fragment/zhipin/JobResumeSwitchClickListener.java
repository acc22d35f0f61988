/*
 * Click handler that logs a role switch and opens JobChooseActivity.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.zhipin.JobChooseActivity;

/**
 * Switching between seeking and hiring goes through the chooser; its result (request 10087)
 * rebuilds the page for the new role.
 */
class JobResumeSwitchClickListener implements View.OnClickListener {
    final ZhipinJobResumeFragment fragment;

    JobResumeSwitchClickListener(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // occupation 2 logs through trackFindWork and every other value through trackWantJob, both
        // with the label "switch".
        if (fragment.occupation == 2) {
            fragment.trackFindWork("switch");
        } else {
            fragment.trackWantJob("switch");
        }
        // 10087 must match the request code the fragment checks when the chooser returns.
        JobChooseActivity.start(fragment.getActivity(), 10087);
    }
}
