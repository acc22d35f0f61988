/*
 * Receives the three sort choices from the tag-sort controller and reloads the feed for each,
 * recording in the owner which scroll action updateList should apply to the new data. If the list
 * is already loading, no reload happens and the refresh state is only closed.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.activity.main.ContentController;

class SortStateListener implements TagSortController.TagSortListener {
    final SecondHandViewController owner;
    final ContentController presenter;

    SortStateListener(SecondHandViewController secondHandViewController, ContentController presenter) {
        this.owner = secondHandViewController;
        this.presenter = presenter;
    }

    @Override
    public void onSortTop() {
        if (!this.owner.listView.isLoading()) {
            this.presenter.loadFeed(false);
            this.owner.pendingScrollAction = SecondHandViewController.ScrollAction.TOP;
            return;
        }
        this.owner.onRefreshComplete();
    }

    @Override
    public void onSortKeep() {
        if (!this.owner.listView.isLoading()) {
            this.presenter.loadFeed(false);
            // KEEP makes updateList skip both selection jumps, including the isClearFirst one,
            // while still clearing the pending action, so the list stays where it is.
            this.owner.pendingScrollAction = SecondHandViewController.ScrollAction.KEEP;
            return;
        }
        this.owner.onRefreshComplete();
    }

    @Override
    public void onSortOverBody() {
        if (!this.owner.listView.isLoading()) {
            this.presenter.loadFeed(false);
            this.owner.pendingScrollAction = SecondHandViewController.ScrollAction.OVER_BODY_SORT;
            return;
        }
        this.owner.onRefreshComplete();
    }
}
