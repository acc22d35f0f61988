/*
 * Reacts to a trade type choice. switch4 stores the selected position as the activity's tradeType,
 * resets the tab, reloads the list and shows the chosen name on the type label.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;

class GoodsListSwitchCallback extends ITABImp {
    private final SecondGoodsListActivity activity;
    private final View view;

    GoodsListSwitchCallback(SecondGoodsListActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void switch4(int selectedPosition, String name) {
        super.switch4(selectedPosition, name);
        activity.tradeType = selectedPosition;
        activity.resetTab(view);
        activity.loadData(true);

        // The label's tag keeps the selected position as an Integer alongside the shown name.
        activity.typeLabel.setTag(Integer.valueOf(selectedPosition));
        activity.typeLabel.setText(name);
    }
}
