/*
 * Handles long presses on the liked SP list by consuming them and doing nothing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.AdapterView;

/**
 * Swallows long presses on the liked SP list so they do not turn into clicks.
 */
class CollectedSpLongClickListener implements AdapterView.OnItemLongClickListener {

    final MyCollectedSpFragment fragment;

    CollectedSpLongClickListener(MyCollectedSpFragment owner) {
        fragment = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
