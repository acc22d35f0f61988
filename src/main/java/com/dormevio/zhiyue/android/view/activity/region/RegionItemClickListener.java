/*
 * Click handler for one row in the region filter list. It toggles the clicked row's arrow and
 * highlights its title and distance. It clears the highlight on the row previously recorded as
 * selected, reports the region's id and name to the filter view's region listener, hides the
 * panel, and remembers the row position so that rebinding can restore the highlight.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented class RegionItemClickListener implements View.OnClickListener {
    private final RegionListAdapter adapter;
    private final PortalRegion region;
    private final GenericListController.ItemPosition itemInfo;

    RegionItemClickListener(RegionListAdapter adapter, PortalRegion region, GenericListController.ItemPosition itemInfo) {
        this.adapter = adapter;
        this.region = region;
        this.itemInfo = itemInfo;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The arrow flips on every click, while the two texts are always set to selected.
        view.findViewById(R.id.view_arrow).setSelected(!view.findViewById(R.id.view_arrow).isSelected());
        view.findViewById(R.id.tv_isrl_title).setSelected(true);
        view.findViewById(R.id.tv_isrl_sub).setSelected(true);

        if (adapter.regionPanel.selectedView != null) {
            // Clicking the same row again skips the reset, so its texts stay selected.
            if (adapter.regionPanel.selectedView != view) {
                adapter.regionPanel.selectedView.findViewById(R.id.view_arrow).setSelected(false);
                adapter.regionPanel.selectedView.findViewById(R.id.tv_isrl_title).setSelected(false);
                adapter.regionPanel.selectedView.findViewById(R.id.tv_isrl_sub).setSelected(false);
            }
        }
        adapter.regionPanel.selectedView = view;
        // With no region listener set, the choice is only shown and not applied.
        if (adapter.regionPanel.filterView.regionListener != null) {
            adapter.regionPanel.filterView.regionListener.switch3(region.getId(), region.getName());
        }

        adapter.regionPanel.hide();

        // RegionListAdapter compares rows against this position when it binds them.
        adapter.regionPanel.position = itemInfo.getPosition();
        NBSEventTraceEngine.onClickEventExit();
    }
}
