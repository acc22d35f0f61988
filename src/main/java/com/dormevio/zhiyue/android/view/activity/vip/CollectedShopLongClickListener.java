/*
 * Handles long presses on the collected shop list by consuming them and doing nothing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.AdapterView;

/**
 * Swallows long presses on the collected shop list so they do not turn into clicks.
 */
class CollectedShopLongClickListener implements AdapterView.OnItemLongClickListener {

    final MyCollectedShopFragment fragment;

    CollectedShopLongClickListener(MyCollectedShopFragment owner) {
        fragment = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so Android does not also perform a click on the
        // item.
        return true;
    }
}
