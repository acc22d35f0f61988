/*
 * Opens the resume summary editor from the job helper screen, tagged with the job-helper summary
 * entry.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenModifySummaryClickListener implements View.OnClickListener {

    final JobHelperActivity activity;

    OpenModifySummaryClickListener(JobHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // 10010 is the request code the editor's result returns under to the job helper activity.
        ModifyJobSummary.startForResult(activity, ActionTracker.ResultType.JOB_HELPER_SUMMARY, 10010);
        NBSEventTraceEngine.onClickEventExit();
    }
}
