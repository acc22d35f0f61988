/*
 * Reacts to an area choice from the filter view. switch1 stores the id as the activity's regionId,
 * resets the tab, calls loadData(true) and then shows the chosen name on the area label.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;

class GoodsAreaCallback extends ITABImp {
    private final SecondGoodsListActivity activity;
    private final View view;

    GoodsAreaCallback(SecondGoodsListActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void switch1(String id, String name) {
        super.switch1(id, name);
        // This is set before loadData so the reload reads the new region id.
        activity.regionId = id;
        activity.resetTab(view);
        activity.loadData(true);
        activity.areaLabel.setText(name);
    }
}
