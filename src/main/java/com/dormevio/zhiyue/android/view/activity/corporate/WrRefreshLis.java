/*
 * Pull-to-refresh listener of the jobs list.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull to refresh loads the first page of jobs again.
 */
class WrRefreshLis implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CorporateHomeJobsActivity activity;

    WrRefreshLis(CorporateHomeJobsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Passing true makes LoadJobsTask reset the paging cursor before its query runs.
        activity.loadJobs(activity.userId, true);
    }
}
