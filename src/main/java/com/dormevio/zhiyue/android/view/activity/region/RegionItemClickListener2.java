/*
 * Click handler for a region row that moves the adapter's selection to this row. It removes the
 * check mark and highlight colour from the previously selected row, stores the new row's views and
 * region id on the adapter, and asks the adapter to redraw.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionItemClickListener2 implements View.OnClickListener {
    final RegionListAdapter2.RegionViewHolder holder;
    final PortalRegion region;

    RegionItemClickListener2(RegionListAdapter2.RegionViewHolder holder, PortalRegion region) {
        this.holder = holder;
        this.region = region;
    }
    @Override
    public void onClick(View arg0) {
        NBSEventTraceEngine.onClickEventEnter(arg0, this);
        // Regions without an app id cannot be selected. The trace exit is called before returning
        // so enter and exit stay paired.
        if (StringUtils.isBlank(region.getAppId())) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // The selection changes when nothing is selected, when another row's view is selected, or
        // when this region's id differs from the stored one. Comparing through String.valueOf
        // keeps a null id from throwing.
        if (holder.adapter.selectedItemView == null || holder.adapter.selectedItemView != holder.moveArea
                || !String.valueOf(region.getId()).equals(String.valueOf(holder.adapter.selectedRegionId))) {
            if (holder.adapter.selectedCheckView != null) {
                holder.adapter.selectedCheckView.setVisibility(View.GONE);
            }
            if (holder.adapter.selectedNameView != null) {
                holder.adapter.selectedNameView.setTextColor(holder.adapter.activity.getResources().getColor(
                        R.color.font_black));

            }
            holder.adapter.selectedCheckView = holder.checkedImage;
            holder.adapter.selectedItemView = holder.moveArea;
            holder.adapter.selectedNameView = holder.name;
            holder.adapter.selectedRegionId = region.getId();
            // The redraw runs bindRegion again for every visible row, which applies the selected
            // styling to the new row and the normal styling to the others.
            holder.adapter.notifyDataSetChanged();
            NBSEventTraceEngine.onClickEventExit();
        }else {
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
