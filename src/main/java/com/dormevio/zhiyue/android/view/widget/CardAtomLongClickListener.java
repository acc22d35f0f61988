/*
 * Long-click listener that consumes every long press by returning true and does nothing else, so
 * no further long-click handling follows.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

class CardAtomLongClickListener implements View.OnLongClickListener {
    final MentionViewPager.MentionAdapterHolder holder;

    CardAtomLongClickListener(MentionViewPager.MentionAdapterHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
