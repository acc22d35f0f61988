/*
 * Background query returning the home data for the fragment's clipId; JobResumeHomeLoadCallback
 * builds the page from it, or shows the retry view on a null result.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads the zhipin home data of the fragment's clip: the user's company or resume, stats, links
 * and tips.
 */
class JobResumeHomeLoadTask extends AsyncQueryTask<HomeBvo> {
    final ZhipinJobResumeFragment fragment;

    JobResumeHomeLoadTask(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = fragment.zhiyueModel.getZhipinHome(fragment.clipId);
    }
}
