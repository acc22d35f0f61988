/*
 * Keeps the left category list in step with the main list while it scrolls.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.widget.AbsListView;

/**
 * While the user scrolls the category rows by touch, the left list highlights the category at
 * the top.
 */
class ExactPushScrollListener implements AbsListView.OnScrollListener {
    final ExactPushFragment fragment;

    ExactPushScrollListener(ExactPushFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Acts only while the fragment's touchScrolling flag is set and the list has rows. The
        // first visible row index is both the highlight and the scroll target: row 3 selects index
        // 3 and scrolls to position 3.
        if (fragment.touchScrolling && totalItemCount > 0) {
            fragment.leftAdapter.setSelectedIndex(firstVisibleItem);
            fragment.mainListView.smoothScrollToPosition(firstVisibleItem);
        }
    }
}
