/*
 * Linear layout manager for the clip list that refuses vertical scrolling until the owning
 * dialog's expanded flag is set.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class ColumnLayoutManager extends LinearLayoutManager {
    final ClipSelectDialog owner;

    ColumnLayoutManager(ClipSelectDialog clipSelectDialog, Context context) {
        super(context);
        this.owner = clipSelectDialog;
    }

    /**
     * 通过标志位来控制列表的滚动效果
     */
    @Override
    public boolean canScrollVertically() {
        // The flag is read on every call, so setting it takes effect without replacing the
        // manager.
        return owner.expanded ? super.canScrollVertically() : false;
    }
}
