/*
 * Goes back to step one of the resume form by showing its panel and hiding step two, reversing the
 * next-step swap.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShowStepOneClickListener implements View.OnClickListener {

    final ModifyJobSummary summary;

    ShowStepOneClickListener(ModifyJobSummary summary) {
        this.summary = summary;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Step one is shown before step two is hidden; input in either panel is kept.
        summary.findViewById(R.id.rl_step1).setVisibility(View.VISIBLE);
        summary.findViewById(R.id.rl_step2).setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
