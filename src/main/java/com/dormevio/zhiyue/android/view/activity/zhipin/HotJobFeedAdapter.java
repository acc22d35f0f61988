/*
 * Adapts hot job feed items to list rows. FeedItemActionHelper picks each row's layout and creates
 * its view holder. The adapter also keeps the next-page cursor for the hot jobs screen.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.FeedAdapterBase;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Hot job rows; layouts and holders come from FeedItemActionHelper. Keeps the paging cursor.
 */
class HotJobFeedAdapter extends FeedAdapterBase<MixFeedItemBvo> {
    final ZhipinHotJobActivity host;
    /** Cursor of the next page; "-1" when there is none. */
    String next = "";

    HotJobFeedAdapter(ZhipinHotJobActivity host, Activity activity, LoadMoreListView listView, View headerView,
                      GenericListController.ItemBinder binder, LoadMoreController.LoadMoreCallback callback) {
        super(activity, 0, listView, headerView, binder, callback);
        this.host = host;
    }

    @Override
    protected int getLayoutId(MixFeedItemBvo item) {
        // A null item gets the invalid-item layout; any other item gets the layout
        // FeedItemActionHelper chooses for it with the flag set to true.
        return item != null ? FeedItemActionHelper.getLayoutIdWithFlag(item, true) : R.layout.feed_item_invalid;
    }

    @Override
    public GenericListController.ViewHolder onCreateViewHolder(View view, int layoutId) {
        // A new helper bound to the hot jobs screen builds the holder for the given layout id.
        return new FeedItemActionHelper(host).createViewHolder(view, layoutId);
    }
}
