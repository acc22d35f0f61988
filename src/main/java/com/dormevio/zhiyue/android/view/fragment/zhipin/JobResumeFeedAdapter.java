/*
 * Feed adapter of the job and resume list. Each row's layout and view holder come from
 * FeedItemActionHelper. The load task reads next and the load callback writes it, so pages chain
 * through this adapter.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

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
 * Job or resume rows under the controller's header; keeps the paging cursor.
 */
class JobResumeFeedAdapter extends FeedAdapterBase<MixFeedItemBvo> {
    final ZhipinJobResumeFragment fragment;
    /** Cursor of the next page; "-1" when there is none. */
    String next = "";

    JobResumeFeedAdapter(ZhipinJobResumeFragment fragment, Activity activity, LoadMoreListView listView, View headerView,
                         GenericListController.ItemBinder binder, LoadMoreController.LoadMoreCallback callback) {
        super(activity, 0, listView, headerView, binder, callback);
        this.fragment = fragment;
    }

    @Override
    protected int getLayoutId(MixFeedItemBvo item) {
        // A null item maps to R.layout.feed_item_invalid, so a gap in the data becomes a
        // placeholder row and never reaches getLayoutIdWithFlag.
        return item != null ? FeedItemActionHelper.getLayoutIdWithFlag(item, true) : R.layout.feed_item_invalid;
    }

    @Override
    public GenericListController.ViewHolder onCreateViewHolder(View view, int layoutId) {
        // A new helper is built for each holder, tied to the fragment's current activity.
        return new FeedItemActionHelper(fragment.getActivity()).createViewHolder(view, layoutId);
    }
}
