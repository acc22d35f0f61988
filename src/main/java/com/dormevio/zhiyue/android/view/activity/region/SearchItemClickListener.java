/*
 * Click handler for the search row: each tap builds a new RegionSearchHelper from the adapter's
 * inflater, app and activity, and shows it with the adapter's navigator and selected region id.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchItemClickListener implements View.OnClickListener {
    final RegionListAdapter3 adapter;

    SearchItemClickListener(RegionListAdapter3 regionListAdapter3) {
        this.adapter = regionListAdapter3;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        new RegionSearchHelper(adapter.inflater, adapter.app, adapter.activity).show(adapter.navigator, adapter.selectedId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
