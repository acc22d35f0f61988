/*
 * Paging layer over CommonAdapter. It adds setAutoLoad, which turns loading at the end of the list
 * on or off, and refresh, which can show the pull-down header and then enables loading so the
 * first page is fetched again.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.View;

/**
 * Paged list of a feed: refresh loads the first page, the end of the list the next ones.
 */
public class FeedAdapterBase<T> extends CommonAdapter<T> {

    public FeedAdapterBase(Activity activity, int layoutId, LoadMoreListView listView, View headerView,
            ItemBinder binder, LoadMoreCallback loadMoreCallback) {
        super(activity, layoutId, listView, headerView, binder, loadMoreCallback);
    }

    /** Whether reaching the end of the list asks for the next page. */
    public void setAutoLoad(boolean autoLoad) {
        // Only switches end-of-list loading; it does not start a load.
        setLoadMoreEnabled(autoLoad);
    }

    /** Loads the first page again; showRefreshing pulls the header down while it loads. */
    public void refresh(boolean showRefreshing) {
        if (showRefreshing) {
            // The header is pulled down before loading is enabled, so it is already shown when the
            // load starts.
            setRefreshing();
        }
        setLoadingEnabled(true);
    }
}
