/*
 * Returning true marks the long press as consumed, so neither a click nor a context menu follows
 * it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

/**
 * Swallows long presses on the row body of a liked SP item.
 */
class SpItemLongClickListener implements View.OnLongClickListener {

    final MyCollectedSpFragment.ItemViewHolder holder;

    SpItemLongClickListener(MyCollectedSpFragment.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
