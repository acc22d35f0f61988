/*
 * Background query that sends the chosen occupation status to the model and stores the returned
 * ActionMessage as the task result for the callback to check.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Saves the user's choice on the server: status 1 wants a job, 2 hires.
 */
class JobListLoadTask extends AsyncQueryTask<ActionMessage> {
    final JobChooseActivity activity;
    final int status;

    JobListLoadTask(JobChooseActivity activity, int status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = activity.zhiyueModel.setJobOccupation(status);
    }
}
