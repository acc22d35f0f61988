/*
 * Passenger counterpart of the driver listener. It sets the helper's type to 1 and refreshes the
 * highlight, inside tracing enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PassengerTypeClickListener implements View.OnClickListener {
    final CarpoolHelperActivity helperActivity;

    PassengerTypeClickListener(CarpoolHelperActivity helperActivity) {
        this.helperActivity = helperActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, PassengerTypeClickListener.this);
        // updateTypeSelection highlights the passenger option for any value other than 2.
        helperActivity.type = 1;
        helperActivity.updateTypeSelection();
        NBSEventTraceEngine.onClickEventExit();
    }
}
