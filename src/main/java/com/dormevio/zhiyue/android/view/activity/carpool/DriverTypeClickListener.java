/*
 * Click listener for the driver option. It sets the helper's type to 2 and refreshes the
 * highlight, between tracing enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DriverTypeClickListener implements View.OnClickListener {
    final CarpoolHelperActivity helperActivity;

    DriverTypeClickListener(CarpoolHelperActivity helperActivity) {
        this.helperActivity = helperActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, DriverTypeClickListener.this);
        // Written straight to the activity's field, which submitInfo sends later.
        helperActivity.type = 2;
        helperActivity.updateTypeSelection();
        NBSEventTraceEngine.onClickEventExit();
    }
}
