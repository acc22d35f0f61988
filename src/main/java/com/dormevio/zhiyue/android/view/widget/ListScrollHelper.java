/*
 * Remembers the first visible position of a list, stored each time onScroll is passed the list's
 * scroll event.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * Follows how far the list inside container has been scrolled.
 */
public class ListScrollHelper {

    final Context context;
    final ViewGroup container;
    /**
     * Position of the top visible row from the latest onScroll; it is 0 until the first call.
     */
    int firstVisibleItem;

    public ListScrollHelper(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }
}
