/*
 * Click listener that closes the given ExactPushActivity, placing the finish call between the
 * trace engine's enter and exit hooks so the click is recorded.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishClickListener implements View.OnClickListener {
    final ExactPushActivity activity;

    FinishClickListener(ExactPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
