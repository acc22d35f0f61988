/*
 * Background query for one page of hot jobs in the activity's category, paging by the cursor that
 * LoadJobCallback saved on the adapter.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads a page of hot jobs of the activity's category: the first one on refresh, else the next.
 */
class LoadJobTask extends AsyncQueryTask<MixFeedBvo> {
    final ZhipinHotJobActivity activity;
    final boolean refresh;

    LoadJobTask(ZhipinHotJobActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        // A refresh, or a list without an adapter yet, sends an empty cursor; otherwise it sends
        // the adapter's next, so each append must follow the previous page's callback.
        String next = refresh || activity.listAdapter == null ? "" : ((HotJobFeedAdapter) activity.listAdapter).next;
        result.result = activity.zhiyueModel.getHotJobs(activity.cateId, next);
    }
}
