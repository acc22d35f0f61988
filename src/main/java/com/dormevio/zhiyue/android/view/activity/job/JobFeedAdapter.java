/*
 * Load-more list controller for the job feed. It picks each row's layout from the feed item, using
 * the invalid-item layout for null, and builds view holders through FeedItemActionHelper bound to
 * the job helper activity.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class JobFeedAdapter extends LoadMoreController {

    final JobHelperActivity activity;

    JobFeedAdapter(JobHelperActivity activity, Activity context, LoadMoreListView layoutLoadmoreListView,
                   View loadingView, GenericListController.ItemBinder itemBinder, LoadMoreCallback callback) {
        super(context, layoutLoadmoreListView, loadingView, itemBinder, callback);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId(Object data) {
        // A null item passes the cast and gets the invalid layout; a non-null object of another
        // type throws ClassCastException here.
        return getItemLayout((MixFeedItemBvo) data);
    }

    protected int getItemLayout(MixFeedItemBvo item) {
        // The true flag is passed to getLayoutIdWithFlag for every non-null item.
        return item != null ? FeedItemActionHelper.getLayoutIdWithFlag(item, true)
                : R.layout.feed_item_invalid;
    }

    @Override
    public GenericListController.ViewHolder onCreateViewHolder(View view, int layoutID) {
        // A new helper is created for each holder; the layout id comes from getLayoutId above.
        return new FeedItemActionHelper(activity).createViewHolder(view, layoutID);
    }
}
