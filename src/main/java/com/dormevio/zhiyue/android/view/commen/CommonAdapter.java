/*
 * LoadMoreController whose rows use ItemHolder for their views, and which passes its own fixed
 * last argument to the base.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.View;

/**
 * List controller whose rows keep their views in an ItemHolder, made by onCreateViewHolder.
 * Nothing loads when it is built: the owner starts loading.
 */
public class CommonAdapter<T> extends LoadMoreController<T> {

    /** Views of one row, kept as the row's tag. */
    public static class ItemHolder extends GenericListController.ViewHolder {
    }

    public CommonAdapter(Activity activity, int layoutId, LoadMoreListView listView, View headerView,
            ItemBinder binder, LoadMoreCallback loadMoreCallback) {
        // false is passed for every CommonAdapter and every subclass, FeedAdapterBase included.
        super(activity, layoutId, listView, headerView, binder, loadMoreCallback, false);
    }
}
