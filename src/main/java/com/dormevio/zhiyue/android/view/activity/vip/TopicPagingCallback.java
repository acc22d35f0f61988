/*
 * Starts the next page through loadMore and always returns true to the list view.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Reaching the end of the collected articles loads the next page.
 */
class TopicPagingCallback implements LoadMoreListView.OnLoadMoreListener {

    final MyTopicFragment fragment;

    TopicPagingCallback(MyTopicFragment owner) {
        fragment = owner;
    }

    @Override
    public boolean onLoadMoreRequested() {
        fragment.loadMore();
        return true;
    }
}
