/*
 * Click handler set on the top message container while the complete-info tip is shown. A tap opens
 * VipInfoActivityV2 from the controller's activity, between the instrumentation engine's enter and
 * exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipInfoClickListener implements View.OnClickListener {
    final VipCenterController controller;

    VipInfoClickListener(VipCenterController owner) {
        controller = owner;
    }

    @Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VipInfoActivityV2.start(controller.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
