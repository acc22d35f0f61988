/*
 * Attached to the my-posts entry. A click starts DynamicActivity from the controller's activity
 * with no further arguments, between the instrumentation engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenDynamicListener implements View.OnClickListener {
    final VipCenterController controller;

    OpenDynamicListener(VipCenterController owner) {
        controller = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        DynamicActivity.start(controller.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
