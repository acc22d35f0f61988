/*
 * Background fetch of one feed page. It sends the fragment's clipId, occupation, sort and lbs, the
 * chosen type and a page cursor to getZhipinFeed, and JobResumeFeedLoadCallback handles the
 * result.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads a feed page for the fragment's role, sort and job type: the first page on refresh,
 * else the next one.
 */
class JobResumeFeedLoadTask extends AsyncQueryTask<MixFeedBvo> {
    final ZhipinJobResumeFragment fragment;
    final boolean refresh;
    final int type;

    JobResumeFeedLoadTask(ZhipinJobResumeFragment fragment, boolean refresh) {
        // Uses the fragment's current type; JobResumeJobsLoadTask passes another type to try it
        // before it is adopted.
        this(fragment, refresh, fragment.type);
    }

    JobResumeFeedLoadTask(ZhipinJobResumeFragment fragment, boolean refresh, int type) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.type = type;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        // Refresh sends an empty cursor; otherwise the cursor is the adapter's next from the
        // previous page.
        String next = refresh ? "" : ((JobResumeFeedAdapter) fragment.feedAdapter).next;
        result.result = fragment.zhiyueModel.getZhipinFeed(fragment.clipId, fragment.occupation, fragment.sort,
                type, fragment.lbs, next);
    }
}
