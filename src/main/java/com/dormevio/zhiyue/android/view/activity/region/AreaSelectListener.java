/*
 * Handles an area being picked in the goods list's filter tab: it stores the area id on the
 * activity, resets the tab view, reloads the list with loadData(true) and shows the chosen area's
 * name.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;

class AreaSelectListener extends ITABImp {
    final SecondGoodsListActivity activity;
    final View view;

    AreaSelectListener(SecondGoodsListActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void switch3(String areaId, String areaName) {
        super.switch3(areaId, areaName);
        // This must be set before loadData so the reload uses the new area.
        activity.areaId = areaId;
        activity.resetTab(view);
        activity.loadData(true);
        activity.areaText.setText(areaName);
    }

}
