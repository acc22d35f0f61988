/*
 * Background query that sends the JobBvo built from the form to the model and stores the returned
 * ActionMessage as the result for the callback to judge.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Posts the job built from the form.
 */
class SubmitJobTask extends AsyncQueryTask<ActionMessage> {
    final PostaJobActivity activity;
    final JobBvo jobBvo;

    SubmitJobTask(PostaJobActivity activity, JobBvo jobBvo) {
        this.activity = activity;
        this.jobBvo = jobBvo;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = activity.zhiyueModel.postJob(jobBvo);
    }
}
