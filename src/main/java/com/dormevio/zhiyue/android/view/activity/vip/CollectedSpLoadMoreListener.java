/*
 * Asks the fragment for the next page when the list reaches its end.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Scrolling to the end of the liked SP list asks for the next page.
 */
class CollectedSpLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

    final MyCollectedSpFragment fragment;

    CollectedSpLoadMoreListener(MyCollectedSpFragment owner) {
        fragment = owner;
    }

    @Override
    public boolean onLoadMoreRequested() {
        fragment.loadMore();
        // Always reports the request as accepted.
        return true;
    }
}
