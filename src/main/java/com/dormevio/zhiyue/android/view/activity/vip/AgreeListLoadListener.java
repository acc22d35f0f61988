/*
 * Turns the list's load events into fragment loads. Reaching the end fetches from the adapter's
 * scroll id and appends, and a refresh reloads from the start.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

/**
 * Refresh reloads the agree list from the start; the end of the list loads from the scroll id.
 */
class AgreeListLoadListener implements LoadMoreController.LoadMoreCallback {

    final ProfileUserAgreeFragment fragment;

    AgreeListLoadListener(ProfileUserAgreeFragment owner) {
        fragment = owner;
    }

    @Override
    public void onLoadMore(List<Object> data) {
        // false means the page is appended, so the next page continues after the rows already
        // shown.
        fragment.loadFollows(((AgreeUserListAdapter) fragment.listAdapter).scrollId, false);
    }

    @Override
    public void onLoadStateChanged(boolean isLoading) {
        // Only the start of loading triggers a fetch. A null scroll id with manual set to true
        // replaces the whole list.
        if (isLoading) {
            fragment.loadFollows(null, true);
        }
    }
}
