/*
 * Click listener that finishes AtUserSearchActivity, with the same trace enter and exit calls as
 * the other listeners.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AtUserSearchCloseClickListener implements View.OnClickListener {
    final AtUserSearchActivity activity;

    AtUserSearchCloseClickListener(AtUserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // No result is set here, so the caller gets whatever result was set earlier, which by
        // default is canceled.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
