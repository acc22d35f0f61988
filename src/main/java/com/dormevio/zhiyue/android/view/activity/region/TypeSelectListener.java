/*
 * Handles a goods type being chosen in the filter tab: it stores the type id on the activity,
 * resets the tab view, reloads the list with loadData(true) and shows the chosen type's name.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;

class TypeSelectListener extends ITABImp {
    final SecondGoodsListActivity activity;
    final View view;

    TypeSelectListener(SecondGoodsListActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void switch2(String cellid, String name) {
        super.switch2(cellid, name);
        // This must be set before loadData so the reload uses the new type.
        activity.typeId = cellid;
        activity.resetTab(view);
        activity.loadData(true);
        activity.typeText.setText(name);
    }
}
