/*
 * Background query that passes the joined category id string to the model unchanged and keeps the
 * server's ActionMessage for the callback to check.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Saves the job categories the user wants to see ("id;id;").
 */
class UpdateCategoriesTask extends AsyncQueryTask<ActionMessage> {
    final JobListSelectActivity activity;
    /**
     * For example, two categories 3 and 7 give "3;7;".
     */
    final String categoryIds;

    UpdateCategoriesTask(JobListSelectActivity activity, String categoryIds) {
        this.activity = activity;
        this.categoryIds = categoryIds;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = activity.zhiyueModel.updateResumeCategories(categoryIds);
    }
}
