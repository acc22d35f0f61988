/*
 * Click handler that asks PortalRegionListActivity to load again, passing true; the enter and exit
 * calls around it bracket the click for the event tracing library.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoadClickListener implements View.OnClickListener {
    final PortalRegionListActivity activity;

    LoadClickListener(PortalRegionListActivity portalRegionListActivity) {
        this.activity = portalRegionListActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.load(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
