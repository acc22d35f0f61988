/*
 * Cancel-button listener for the network error dialog that only dismisses it, with NBS trace enter
 * and exit calls around the dismiss.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NetworkErrorCancelClickListener implements View.OnClickListener {
    final NetworkErrorDialog dialog;

    NetworkErrorCancelClickListener(NetworkErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
