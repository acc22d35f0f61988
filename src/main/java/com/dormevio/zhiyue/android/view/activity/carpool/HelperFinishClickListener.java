/*
 * Closes the carpool helper when its header close control is clicked, inside tracing enter and
 * exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HelperFinishClickListener implements View.OnClickListener {
    final CarpoolHelperActivity helperActivity;

    HelperFinishClickListener(CarpoolHelperActivity helperActivity) {
        this.helperActivity = helperActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, HelperFinishClickListener.this);
        // Closes without saving, so any typed fields are discarded.
        helperActivity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
