/*
 * Turns the controller's refresh and load-more events into fragment loads: a refresh starts from a
 * null cursor, and a load-more starts from the adapter's next cursor.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

/**
 * A refresh of the follow list loads its first page; the next pages come through
 * FollowLoadMoreCallback.
 */
class FollowRefreshCallback implements LoadMoreController.LoadMoreCallback {
    final MyFollowFragment fragment;

    FollowRefreshCallback(MyFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadStateChanged(boolean isLoading) {
        // Only the switch into the loading state starts a load; the switch back does nothing.
        if (isLoading) {
            fragment.loadFollows(null, false, false);
        }
    }

    @Override
    public void onLoadMore(List<Object> data) {
        fragment.loadFollows(((FollowListAdapter) fragment.listController).next, false, true);
    }
}
