/*
 * Attached to the my-comments entry. A click opens OtherProfileCommentsActivity for the
 * controller's user id, read at click time so that it follows a rebound user. Instrumentation
 * enter and exit calls surround it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenCommentsListener implements View.OnClickListener {
    final VipCenterController controller;

    OpenCommentsListener(VipCenterController owner) {
        controller = owner;
    }

    @Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OtherProfileCommentsActivity.start(controller.getActivity(), controller.user.getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
