/*
 * Dialog button callback that reloads the region list with load(false). It then records, under
 * this device's identifier, that both the region prompt and forced loading are off.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionRefreshListener implements CuttDialogs.ClickCallback {
    final PortalRegionListActivity activity;
    final AppSettings regionCache;
    RegionRefreshListener(PortalRegionListActivity activity, AppSettings regionCache) {
        this.activity = activity;
        this.regionCache = regionCache;
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // This is the only difference from the forcing variant, apart from passing false to
        // setRegionForceLoad; both variants clear the prompt flag.
        activity.load(false);
        regionCache.setRegionPrompt(((ZhiyueApplication) activity.getApplication()).getDeviceIdentifier(), false);
        regionCache.setRegionForceLoad(((ZhiyueApplication) activity.getApplication()).getDeviceIdentifier(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
