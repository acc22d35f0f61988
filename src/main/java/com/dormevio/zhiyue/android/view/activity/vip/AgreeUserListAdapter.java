/*
 * Adapter for the agree user list. It passes the row binder and the load-more callback to
 * FeedAdapterBase, and it keeps the scroll id that links one page load to the next.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.view.commen.FeedAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * List of the users who agreed (or whom the user agreed), paged by the server's scroll id.
 */
class AgreeUserListAdapter extends FeedAdapterBase<UserFollowMeta> {

    /**
     * The fragment that owns this adapter.
     */
    final ProfileUserAgreeFragment fragment;
    /** Where the next page starts; null before the first page and after the last. */
    String scrollId;

    /**
     * AgreeListLoadCallback writes scrollId after each page, and AgreeListLoadListener reads it to
     * ask for the next one.
     */
    AgreeUserListAdapter(ProfileUserAgreeFragment fragment, Activity activity, int layoutId,
                         LoadMoreListView listView, View headerView, AgreeListHolderCreator binder,
                         AgreeListLoadListener loadMoreCallback) {
        super(activity, layoutId, listView, headerView, binder, loadMoreCallback);
        this.fragment = fragment;
    }
}
