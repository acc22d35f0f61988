/*
 * Binds PortalRegion items to rows of the region filter list. Each row shows the region's name and
 * its distance in metres, and the row at the panel's remembered position is marked selected. Every
 * bind attaches a fresh click listener that carries the row's item and position.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.view.commen.AdapterBase;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

class RegionListAdapter extends AdapterBase<PortalRegion> {
    final SecondFilterView.RegionFilterPanel regionPanel;
    private final SecondFilterView filterView;

    RegionListAdapter(SecondFilterView.RegionFilterPanel regionPanel, SecondFilterView filterView) {
        this.regionPanel = regionPanel;
        this.filterView = filterView;
    }

    @Override
    public void bindView(View view, PortalRegion data, GenericListController.ItemPosition position) {
        // A null item leaves the row untouched, including any listener set by an earlier bind.
        if (data != null) {
            if (view == null) {
                view = View.inflate(regionPanel.filterView.context, R.layout.item_second_region_layout, null);
            }

            TextView title = ((TextView) view.findViewById(R.id.tv_isrl_title));
            TextView sub = ((TextView) view.findViewById(R.id.tv_isrl_sub));
            title.setText(data.getName());
            // For example, a distance of 350 is shown as 350m.
            sub.setText(data.getDistance() + "m");

            // Both branches set every selected state, so a recycled row never keeps an old
            // highlight.
            if(regionPanel.position == position.getPosition()){
                view.findViewById(R.id.view_arrow).setSelected(true);
                title.setSelected(true);
                sub.setSelected(true);
            }else{
                view.findViewById(R.id.view_arrow).setSelected(false);
                title.setSelected(false);
                sub.setSelected(false);
            }

            // A new listener on each bind ties the row to its current item and position.
            view.setOnClickListener(new RegionItemClickListener(this,data, position));
        }
    }

}
