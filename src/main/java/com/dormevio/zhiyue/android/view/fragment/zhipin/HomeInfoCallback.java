/*
 * Receives HomeInfoTask's result and stores the employer's jobs both on the fragment and in its
 * job adapter.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * The posted jobs fill the filter's job list.
 */
class HomeInfoCallback implements AsyncQueryTask.AsyncQueryCallback<List<JobBvo>> {
    final ZhipinMessageFragment fragment;

    HomeInfoCallback(ZhipinMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, List<JobBvo> result, int count) {
        // A null result keeps the previous list and adapter data; an empty list still replaces
        // them.
        if (result == null) {
            return;
        }
        fragment.jobList = result;
        fragment.jobAdapter.setData(result);
    }
}
