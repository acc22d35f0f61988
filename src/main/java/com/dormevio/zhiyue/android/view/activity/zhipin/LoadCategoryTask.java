/*
 * Background query that fetches the job form from the model and hands it as the result to its
 * callback, which stores it on the posting activity.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.FormJobBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads the options of the job form (the benefits of full-time and part-time jobs).
 */
class LoadCategoryTask extends AsyncQueryTask<FormJobBvo> {
    final PostaJobActivity activity;

    LoadCategoryTask(PostaJobActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = activity.zhiyueModel.getJobForm();
    }
}
