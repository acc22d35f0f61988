/*
 * Background query for the job filter: it reads the posted jobs from the fragment's zhiyueModel,
 * and HomeInfoCallback receives the list.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * Loads the jobs the employer has posted, the choices of the job filter.
 */
class HomeInfoTask extends AsyncQueryTask<List<JobBvo>> {
    final ZhipinMessageFragment fragment;

    HomeInfoTask(ZhipinMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        // Whatever getMyJobs returns, including null, is passed on unchanged.
        result.result = fragment.zhiyueModel.getMyJobs();
    }
}
