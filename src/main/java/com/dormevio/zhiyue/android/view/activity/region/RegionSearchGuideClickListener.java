/*
 * Click handler for the region search guide row. It builds a RegionSearchHelper from the adapter's
 * inflater, application and activity, and shows it with the adapter's host callback and the
 * currently selected region id.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionSearchGuideClickListener implements View.OnClickListener {
    final RegionListAdapter2 adapter;

    RegionSearchGuideClickListener(RegionListAdapter2 adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        (new RegionSearchHelper(adapter.inflater,
                adapter.app, adapter.activity)).show(adapter.hostCallback, adapter.selectedRegionId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
