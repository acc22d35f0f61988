/*
 * Background query for one page of the sent-resume list. It reads the filter fields and cursor off
 * the activity at run time, so a tag chosen just before the task runs applies to it.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin.seeker;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads a page of the list for the page type and the selected category (page type 1) or job:
 * the first page on refresh, else the one at the activity's cursor.
 */
class SendedResumeListTask extends AsyncQueryTask<MixFeedBvo> {
    final SendedResumeJobActivity activity;
    final boolean refresh;

    SendedResumeListTask(SendedResumeJobActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        // Refresh always asks from cursor "0", so a reload starts over whatever cursor the last
        // page left behind.
        result.result = activity.zhiyueModel.getSendedResumeList(activity.pageType, activity.type,
                activity.categoryId, activity.jobId, refresh ? "0" : activity.cursor);
    }
}
