/*
 * Opens the rename screen in mode 2 for the nickname captured at construction. It passes the
 * controller's renameRequestCode, so that a result of 1 reaches onActivityResult and resets the
 * nick status to 0.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RenameClickListener implements View.OnClickListener {
    final VipCenterController controller;
    final String name;

    RenameClickListener(VipCenterController owner, String s) {
        controller = owner;
        name = s;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VipInfoRenameActivity.start(controller.getActivity(), name, 2, controller.renameRequestCode);
        NBSEventTraceEngine.onClickEventExit();
    }
}
