/*
 * Sends a click on the publish text to the helper's submitInfo, inside tracing enter and exit
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitClickListener implements View.OnClickListener {
    final CarpoolHelperActivity helperActivity;

    SubmitClickListener(CarpoolHelperActivity helperActivity) {
        this.helperActivity = helperActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, SubmitClickListener.this);
        helperActivity.submitInfo();
        NBSEventTraceEngine.onClickEventExit();
    }
}
