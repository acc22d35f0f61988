/*
 * Each click flips the summary screen's status between 0 and 1 and redraws the status image to
 * match.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AnonymousToggleClickListener implements View.OnClickListener {

    final ModifyJobSummary summary;

    AnonymousToggleClickListener(ModifyJobSummary summary) {
        this.summary = summary;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The divisor 4 - 3 + 1 is 2, so the status alternates: 0 becomes 1 and 1 becomes 0. Both
        // values are then passed to updateStatusImage.
        summary.status = ((summary.status + 1) % (4 - 3 + 1));
        summary.updateStatusImage(summary.status);
        NBSEventTraceEngine.onClickEventExit();
    }
}
