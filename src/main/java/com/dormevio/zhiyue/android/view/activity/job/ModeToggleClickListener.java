/*
 * Each click cycles the summary's status between 0 and 1 and refreshes the status image.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ModeToggleClickListener implements View.OnClickListener {

    final ModifyJobSummary summary;

    ModeToggleClickListener(ModifyJobSummary summary) {
        this.summary = summary;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The divisor 2 - 1 + 1 equals 2, so 0 becomes 1 and 1 becomes 0 before updateStatusImage
        // redraws.
        summary.status = ((summary.status + 1) % (2 - 1 + 1));
        summary.updateStatusImage(summary.status);
        NBSEventTraceEngine.onClickEventExit();
    }
}
