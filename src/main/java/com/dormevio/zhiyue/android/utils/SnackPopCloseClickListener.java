/*
 * Close-icon handler for PopupDialog. It dismisses the popup between the trace engine's enter and
 * exit hooks, so the click is recorded.
 */
package com.dormevio.zhiyue.android.utils;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SnackPopCloseClickListener implements View.OnClickListener {

    final PopupDialog popWindow;

    SnackPopCloseClickListener(PopupDialog popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        popWindow.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
