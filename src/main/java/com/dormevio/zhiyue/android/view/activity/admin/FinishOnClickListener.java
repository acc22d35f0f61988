/*
 * Closes the TougaoAutoSaveActivity held by its AutoSaveResponseHandler when the dialog button is
 * clicked, with the call between NBSEventTraceEngine click trace enter and exit.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishOnClickListener implements CuttDialogs.ClickCallback {
    FinishOnClickListener(AutoSaveResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The activity is reached through the handler, which is the only route this listener has
        // to it.
        handler.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }

    final AutoSaveResponseHandler handler;
}
