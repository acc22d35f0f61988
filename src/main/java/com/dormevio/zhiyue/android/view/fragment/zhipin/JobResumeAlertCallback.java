/*
 * OK handler for a notice dialog: onOkClicked is empty, so pressing OK starts nothing further.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.view.widget.RewardToast;

/**
 * The "job posted" notice only needs acknowledging.
 */
class JobResumeAlertCallback implements RewardToast.OnOkCancelClickListener {
    final ZhipinJobResumeFragment fragment;

    JobResumeAlertCallback(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOkClicked() {
    }
}
