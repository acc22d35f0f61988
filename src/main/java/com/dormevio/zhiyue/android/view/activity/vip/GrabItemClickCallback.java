/*
 * Bridges the load-more list controller to MyGrabFragment.loadData: reaching the list end requests
 * loadData(true, false), and a change into the loading state requests loadData(false, true), while
 * a change out of it does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

/**
 * Refresh reloads the first page of grabs; the end of the list loads the next one.
 */
class GrabItemClickCallback implements LoadMoreController.LoadMoreCallback {

    final MyGrabFragment fragment;

    GrabItemClickCallback(MyGrabFragment owner) {
        fragment = owner;
    }

    @Override
    public void onLoadMore(List<Object> data) {
        fragment.loadData(true, false);
    }

    @Override
    public void onLoadStateChanged(boolean isLoading) {
        if (isLoading) {
            fragment.loadData(false, true);
        }
    }
}
