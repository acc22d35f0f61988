/*
 * Handles a tap on the "more" row. It hides the row, sets the dialog's expanded flag so
 * ColumnLayoutManager allows scrolling, and moves the list to later items.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final ClipSelectDialog owner;

    MoreClickListener(ClipSelectDialog clipSelectDialog) {
        this.owner = clipSelectDialog;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        owner.expanded = true;
        /**
         * 触发标志位被修改，重新走布局加载流程
         */
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) owner.recyclerView.getLayoutManager();
        // Position 6 is the seventh item, the first one past index five; stacking from the end
        // then fills the list from the bottom.
        linearLayoutManager.scrollToPositionWithOffset(6, 0);
        linearLayoutManager.setStackFromEnd(true);
    }
}
