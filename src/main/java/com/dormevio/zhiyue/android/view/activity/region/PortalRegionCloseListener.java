/*
 * Click handler that closes the region list screen by finishing its activity, with the NBS click
 * trace calls around it.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PortalRegionCloseListener implements View.OnClickListener {
    final PortalRegionListActivity activity;

    PortalRegionCloseListener(PortalRegionListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View arg0) {
        NBSEventTraceEngine.onClickEventEnter(arg0, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
