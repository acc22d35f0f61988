/*
 * Search button handler: the click is tracked even before home data exists, but the search page
 * opens only once homeBvo is loaded, with no login check.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

/**
 * Opens the search page the home data names.
 */
class JobResumeSearchClickListener implements View.OnClickListener {
    final ZhipinJobResumeFragment fragment;

    JobResumeSearchClickListener(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.trackSearchClick();
        if (fragment.homeBvo != null) {
            ActivityZhipinMainDispatch.openUrl(fragment.getActivity(), fragment.homeBvo.getUserSearchURL(), null, -1, false, null);
        }
    }
}
