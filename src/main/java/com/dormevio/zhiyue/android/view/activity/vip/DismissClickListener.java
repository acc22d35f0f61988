/*
 * Dismisses the VipDialog given at construction when the view it is attached to is clicked. The
 * dismiss call sits between the instrumentation engine's click enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissClickListener implements View.OnClickListener {
    final VipDialog dialog;

    DismissClickListener(VipDialog d) {
        dialog = d;
    }

    @Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
