package com.dormevio.zhiyue.android.view.activity.job;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

/**
 * Connects the load-more controller to the job helper activity, which owns the paging logic.
 */
class JobListCallbackListener implements LoadMoreController.LoadMoreCallback {

    final JobHelperActivity activity;

    JobListCallbackListener(JobHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStateChanged(boolean loading) {
        // The loading flag is ignored; every state change reloads the first page.
        activity.loadFirstPage();
    }

    /**
     * The argument is ignored; paging state comes from the activity's lastItemId.
     */
    @Override
    public void onLoadMore(List<Object> emptyEntity) {
        activity.loadNextPage();
    }
}
