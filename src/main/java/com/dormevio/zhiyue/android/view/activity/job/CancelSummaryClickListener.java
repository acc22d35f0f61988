/*
 * Closing the resume summary screen: hides the soft keyboard, then finishes the summary activity.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.view.View;

import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelSummaryClickListener implements View.OnClickListener {

    final ModifyJobSummary summary;

    CancelSummaryClickListener(ModifyJobSummary summary) {
        this.summary = summary;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The keyboard is hidden while the activity is still running, before finish() is called on
        // the next line.
        IntentUtils.hideSoftInput(summary);
        summary.finish();

        NBSEventTraceEngine.onClickEventExit();
    }
}
