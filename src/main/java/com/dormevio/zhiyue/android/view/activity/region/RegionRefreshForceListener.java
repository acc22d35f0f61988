/*
 * Dialog button callback that reloads the region list with load(true). It then records, under this
 * device's identifier, that the region prompt is off and forced loading is on.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionRefreshForceListener implements CuttDialogs.ClickCallback {
    final PortalRegionListActivity activity;
    final AppSettings regionCache;
    RegionRefreshForceListener(PortalRegionListActivity activity, AppSettings regionCache) {
        this.activity = activity;
        this.regionCache = regionCache;
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The load starts before the flags are saved. Both flags are keyed by the device
        // identifier from the application.
        activity.load(true);
        regionCache.setRegionPrompt(((ZhiyueApplication) activity.getApplication()).getDeviceIdentifier(), false);
        regionCache.setRegionForceLoad(((ZhiyueApplication) activity.getApplication()).getDeviceIdentifier(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
