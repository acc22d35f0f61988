/*
 * Load-more listener of the jobs list that asks the activity for the next page.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * The end of the list loads the next page of jobs, unless a refresh runs.
 */
class WrLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final CorporateHomeJobsActivity activity;

    WrLoadMoreListener(CorporateHomeJobsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadMoreRequested() {
        // Returning false tells the list that no load started, so paging waits while a refresh
        // resets the cursor.
        if (activity.isRefreshing()) {
            return false;
        }
        // Passing false keeps the cursor, so the page after the last one loaded is requested.
        activity.loadJobs(activity.userId, false);
        return true;
    }
}
