/*
 * Ends the refresh state, then either shows the load-failed view or merges the page into the
 * activity's JobsAdapter data and updates the empty and load-more state.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a loaded page of jobs: a first page replaces the list, a later one is appended.
 */
class LoadJobsCallback implements AsyncQueryTask.AsyncQueryCallback<MixFeedBvo> {
    final CorporateHomeJobsActivity activity;

    LoadJobsCallback(CorporateHomeJobsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, MixFeedBvo result, int count) {
        activity.stopRefresh();
        // A null result counts as a failure even without an exception.
        if (e != null || result == null) {
            activity.loadFailedHelper.setState(View.VISIBLE, false);
            return;
        }
        activity.loadFailedHelper.setState(View.GONE, false);
        // A cursor still at its initial "" marks a first page. If 20 items arrive with next "p2",
        // the list becomes those 20, and the next page's 20 then make 40.
        boolean first = "".equals(activity.jobsAdapter.next);
        List<MixFeedItemBvo> all = new ArrayList<>();
        if (!first) {
            all.addAll(activity.jobsAdapter.data);
        }
        if (result.getArticles() != null) {
            all.addAll(result.getArticles());
        }
        // The new cursor is kept for the next request.
        activity.jobsAdapter.next = result.getNext();
        activity.setData(all);
        // Load-more state changes only for a non-empty list; "-1" turns it off.
        if (all.isEmpty()) {
            activity.showNoData("暂无招聘职位");
        } else {
            activity.setLoadMoreEnabled(!"-1".equals(result.getNext()));
        }
    }
}
