/*
 * Calls the controller's reload on tap, inside the click trace enter and exit calls; it does the
 * same as ReloadClickListener.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReloadButtonClickListener implements View.OnClickListener {
    final DistrictMenuWithFeedController controller;

    ReloadButtonClickListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        controller.reload();
        NBSEventTraceEngine.onClickEventExit();
    }
}
