/*
 * Closes the recommendation screen when its header close control is clicked, inside tracing enter
 * and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RecommendFinishClickListener implements View.OnClickListener {
    final CarpoolRecommendActivity activity;

    RecommendFinishClickListener(CarpoolRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, RecommendFinishClickListener.this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
