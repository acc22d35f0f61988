/*
 * Applies a finished filter selection. switch5 copies the newness, sort and type fields of the
 * FilterState onto the activity, restyles the filter tab as active or idle, and then reloads the
 * list.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;

class GoodsFilterCallback extends ITABImp {
    private final SecondGoodsListActivity activity;
    private final View view;

    GoodsFilterCallback(SecondGoodsListActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void switch5(FilterState state) {
        super.switch5(state);
        activity.isNew = state.isNew;
        activity.sortType = state.sortType;
        activity.typeFlag = state.typeFlag;
        activity.typeValue = state.typeValue;

        // A cleared state shows the tab unselected in the idle color, while any remaining filter
        // keeps it selected and highlighted.
        if (state.isCleared()) {
            view.setSelected(false);
            ((TextView) view).setTextColor(activity.getResources().getColor(R.color.iOS7_i__district));
        } else {
            view.setSelected(true);
            ((TextView) view).setTextColor(activity.getResources().getColor(R.color.iOS7_d__district));
        }

        // This runs after the fields are copied, so the load uses the new filter values.
        activity.loadData(true);
    }
}
