/*
 * Add-tab handler: it logs the tap and opens JobListSelectActivity in multiple-select, no-return
 * mode, passing the fragment's categoryList.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.zhipin.JobListSelectActivity;

/**
 * The add button picks the job categories shown as tabs; they are saved by the picker, and its
 * return (request 10993) reloads the page.
 */
class JobResumeTabsAddClickListener implements View.OnClickListener {
    final ZhipinJobResumeFragment fragment;

    JobResumeTabsAddClickListener(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.trackAddTab();
        // 10993 is the code the fragment must recognise in its result handling to reload.
        JobListSelectActivity.startSelectMultiple(fragment.getActivity(),
                JobListSelectActivity.SELECT_TYPE_MULTIPLE_SELECT_NO_RETURN, fragment.categoryList, 10993);
    }
}
