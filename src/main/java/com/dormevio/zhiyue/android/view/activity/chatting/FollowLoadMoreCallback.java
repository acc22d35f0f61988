/*
 * Answers the list's load-more request by asking the fragment for the page at the adapter's
 * cursor, and declines the request while the adapter is busy.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * The end of the follow list loads the page after the last one, unless a load is running.
 */
class FollowLoadMoreCallback implements LoadMoreListView.OnLoadMoreListener {
    final MyFollowFragment fragment;

    FollowLoadMoreCallback(MyFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadMoreRequested() {
        FollowListAdapter adapter = (FollowListAdapter) fragment.listController;
        // A null cursor means no page follows. Returning false tells the list the request was not
        // taken.
        if (adapter.isLoading() || adapter.isRefreshing() || adapter.next == null) {
            return false;
        }
        fragment.loadFollows(adapter.next, false, true);
        return true;
    }
}
