/*
 * Hands each pull to loadFirstPage; the pull indicator is ended by onRefreshComplete in
 * TopicLoadCallback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh reloads the collected articles from the first page.
 */
class TopicRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final MyTopicFragment fragment;

    TopicRefreshListener(MyTopicFragment owner) {
        fragment = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadFirstPage();
    }
}
