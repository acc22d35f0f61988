/*
 * Finishes the job helper activity when the bound view is clicked.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishActivityClickListener implements View.OnClickListener {

    final JobHelperActivity activity;

    FinishActivityClickListener(JobHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The trace enter call here and the exit call after finish() bracket the handler for click
        // tracing.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
