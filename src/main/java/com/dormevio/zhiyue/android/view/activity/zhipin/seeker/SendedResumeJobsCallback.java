/*
 * Receives the jobs loaded by SendedResumeJobsTask, keeps them on the activity and rebuilds the
 * tag row from them.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin.seeker;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * The loaded jobs become the tags.
 */
class SendedResumeJobsCallback implements AsyncQueryTask.AsyncQueryCallback<List<JobBvo>> {
    final SendedResumeJobActivity activity;

    SendedResumeJobsCallback(SendedResumeJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, List<JobBvo> result, int count) {
        // A null result keeps the old jobs and tags, and the exception is dropped without a
        // message.
        if (result != null) {
            activity.jobs = result;
            activity.refreshTags();
        }
    }
}
