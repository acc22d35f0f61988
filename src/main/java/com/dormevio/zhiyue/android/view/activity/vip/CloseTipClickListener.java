/*
 * Handles a tap on the close icon of the complete-profile tip. It removes the tip's root view from
 * the controller's top message container and stores a per-user "complete_msg" flag of true.
 * updateCompleteInfoTip checks that flag, so the tip stays hidden afterwards. The work runs
 * between the instrumentation engine's click enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseTipClickListener implements View.OnClickListener {
    final VipCenterController controller;

    CloseTipClickListener(VipCenterController owner) {
        controller = owner;
    }

    @Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        controller.topMessageContainer.removeView(controller.completeInfoTip.getRoot());
        controller.userSettings.putBoolean(controller.user.getId(), "complete_msg", true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
