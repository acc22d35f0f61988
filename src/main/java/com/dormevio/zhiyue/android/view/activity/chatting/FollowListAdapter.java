/*
 * Adapter for MyFollowFragment's follow list, built on FeedAdapterBase with an inline binder. The
 * binder wraps each row in a new FollowViewHolder and fills it. The refresh callback goes to the
 * base class and the load-more callback to the list view.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.view.commen.FeedAdapterBase;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Rows of the follow list, each bound through the fragment's FollowViewHolder. refreshCallback
 * loads the first page; when autoLoad is set, the end of the list asks loadMoreCallback for the
 * next one, which starts at next.
 */
class FollowListAdapter extends FeedAdapterBase<UserFollowMeta> {
    /** Where the next page starts; null before the first page. */
    String next;

    FollowListAdapter(final MyFollowFragment fragment, Activity activity, int layoutId, LoadMoreListView listView,
            View headerView, FollowRefreshCallback refreshCallback, FollowLoadMoreCallback loadMoreCallback,
            boolean autoLoad) {
        // The binder creates a new holder on every bind rather than reusing one stored on the row.
        super(activity, layoutId, listView, headerView, new GenericListController.ItemBinder<UserFollowMeta>() {
            @Override
            public void bindItem(View view, UserFollowMeta item, GenericListController.ItemPosition position) {
                fragment.new FollowViewHolder(view).setData(item);
            }
        }, refreshCallback);
        // Without autoLoad the list view never receives loadMoreCallback, so only refreshes load
        // data.
        if (autoLoad) {
            listView.setMore(loadMoreCallback);
        }
    }
}
