/*
 * Background query that fetches the sent-resume categories through the activity's model, with no
 * paging or filter arguments. It hands the list on as its result to whichever callback is set on
 * the task, such as SendedResumeCategoriesCallback.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin.seeker;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.CategorieBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * Loads the categories of the jobs the user sent resumes to.
 */
class SendedResumeCategoriesTask extends AsyncQueryTask<List<CategorieBvo>> {
    final SendedResumeJobActivity activity;

    SendedResumeCategoriesTask(SendedResumeJobActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = activity.zhiyueModel.getSendedResumeCategories();
    }
}
