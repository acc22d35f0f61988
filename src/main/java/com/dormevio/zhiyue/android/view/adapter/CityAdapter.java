/*
 * RecyclerView adapter for first-level areas, whose rows show each area's name and its count. The
 * constructor registers the adapter on the RecyclerView it receives.
 */
package com.dormevio.zhiyue.android.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;

/**
 * List of first-level areas to choose from: each row shows the area's name and its post count.
 * The adapter attaches itself to the RecyclerView it is made for.
 */
public class CityAdapter extends cn.bingoogolapple.a.a.m<CityMetaBeanDataItem> {

    public CityAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
        // Set in the constructor, so callers must not set a different adapter on this view.
        recyclerView.setAdapter(this);
    }

    @Override
    protected void a(cn.bingoogolapple.a.a.p helper, int position, CityMetaBeanDataItem item) {
        // A null item leaves the recycled row showing whatever it held before.
        if (item == null) {
            return;
        }
        helper.cl(R.id.tv_city_name).setText(item.getName());
        // A count of 5 shows as "5条动态".
        helper.cl(R.id.tv_city_count).setText(item.getItemCnt() + "条动态");
    }
}
