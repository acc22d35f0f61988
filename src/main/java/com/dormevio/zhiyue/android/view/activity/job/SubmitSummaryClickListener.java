/*
 * Sends a submit tracking event for the resume summary, then starts the submission.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitSummaryClickListener implements View.OnClickListener {

    final ModifyJobSummary summary;

    SubmitSummaryClickListener(ModifyJobSummary summary) {
        this.summary = summary;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Same rule as the next-step button: "0" for anonymous, else "2" for an existing resume
        // and "1" for a new one.
        String authType;
        if (summary.zhiyueModel.isUserAnonymous()) {
            authType = "0";
        } else if (!summary.isNewResume) {
            authType = "2";
        } else {
            authType = "1";
        }
        // Tracking runs before submitResume, so the event is sent even if the submission later
        // fails.
        new ActionTracker().track(ActionTracker.ActionType.JOB, summary.subEntry + "_" + authType, "", summary.subEntry, ActionTracker.ClickType.SUBMIT, summary.zhiyueModel.isUserAnonymous() ? "0" : "1", "");
        summary.submitResume();
        NBSEventTraceEngine.onClickEventExit();
    }
}
