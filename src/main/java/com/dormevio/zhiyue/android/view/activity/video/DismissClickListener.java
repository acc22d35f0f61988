/*
 * Click handler that hides the VideoPopupView it was built with, wrapped in the trace engine's
 * click enter and exit calls; it holds no other state.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissClickListener implements View.OnClickListener  {

    final VideoPopupView panel;

    DismissClickListener(VideoPopupView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        panel.hide();
        NBSEventTraceEngine.onClickEventExit();
    }
}
