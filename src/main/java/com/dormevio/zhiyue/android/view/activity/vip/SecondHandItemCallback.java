/*
 * Forwards LoadMoreController events to the fragment's loadData, using opposite flag pairs for the
 * two events.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

/**
 * Refresh reloads the user's second-hand posts; the end of the list loads the next page.
 */
class SecondHandItemCallback implements LoadMoreController.LoadMoreCallback {

    final MySecondHandFragment fragment;

    SecondHandItemCallback(MySecondHandFragment owner) {
        fragment = owner;
    }

    @Override
    public void onLoadMore(List<Object> data) {
        // Reaching the end passes true then false; the state-change path below passes the reverse
        // pair.
        fragment.loadData(true, false);
    }

    @Override
    public void onLoadStateChanged(boolean isLoading) {
        // Only a change into the loading state triggers a load; the change back out does nothing.
        if (isLoading) {
            fragment.loadData(false, true);
        }
    }
}
