/*
 * Fetches one page of a user's posted jobs through the activity's model. The paging cursor lives
 * on the activity's jobs adapter, and refresh mode clears it when the task is built.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads a page of the jobs a company posted: the first on refresh (the cursor starts over),
 * else the next one.
 */
class LoadJobsTask extends AsyncQueryTask<MixFeedBvo> {
    final CorporateHomeJobsActivity activity;
    final boolean isRefresh;
    final String userId;

    LoadJobsTask(CorporateHomeJobsActivity activity, boolean isRefresh, String userId) {
        this.activity = activity;
        this.isRefresh = isRefresh;
        this.userId = userId;
        // The cursor is cleared here, at construction, so it is already reset before query reads
        // it on the worker thread.
        if (isRefresh) {
            activity.jobsAdapter.next = "";
        }
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        // This reads whatever cursor the adapter holds when the query runs and never advances it
        // itself.
        result.result = activity.zhiyueModel.getCorporateJobs(userId, activity.jobsAdapter.next);
    }
}
