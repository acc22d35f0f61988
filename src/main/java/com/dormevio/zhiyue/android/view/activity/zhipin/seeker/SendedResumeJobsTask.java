/*
 * Background query that asks the activity's model for getMyJobs and hands that list on as the
 * task's result to its callback.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin.seeker;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * Loads the jobs the employer has posted.
 */
class SendedResumeJobsTask extends AsyncQueryTask<List<JobBvo>> {
    final SendedResumeJobActivity activity;

    SendedResumeJobsTask(SendedResumeJobActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = activity.zhiyueModel.getMyJobs();
    }
}
