/*
 * Pull-to-refresh callback: reloads the feed through the presenter unless the list is already
 * loading, in which case it only ends the refresh so that the pull header is closed.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SecondHandViewController owner;

    PullRefreshListener(SecondHandViewController secondHandViewController) {
        this.owner = secondHandViewController;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (!this.owner.listView.isLoading()) {
            this.owner.presenter.loadFeed(false);
        } else {
            this.owner.onRefreshComplete();
        }
    }
}
