/*
 * Shows the recommended articles of CarpoolRecommendActivity in a load-more list. Each row's
 * layout and view holder come from the feed helpers.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * List of the recommended articles; each row gets the feed layout of its item.
 */
class RecommendController extends LoadMoreController {
    /**
     * The typed activity is kept apart from the plain context given to the base class because
     * FeedItemActionHelper is built on it.
     */
    final CarpoolRecommendActivity activity;

    RecommendController(CarpoolRecommendActivity activity, Activity context, LoadMoreListView listView,
            View headerView, GenericListController.ItemBinder itemBinder, LoadMoreController.LoadMoreCallback callback) {
        super(context, listView, headerView, itemBinder, callback);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId(Object item) {
        // A null item gets the invalid-item layout instead of being cast. Any other item gets the
        // layout the helper picks for it, with the flag passed as true.
        return item != null ? FeedItemActionHelper.getLayoutIdWithFlag((MixFeedItemBvo) item, true)
                : R.layout.feed_item_invalid;
    }

    @Override
    public GenericListController.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        // A new helper is made for each holder, and viewType selects which kind of holder it
        // builds.
        return new FeedItemActionHelper(activity).createViewHolder(itemView, viewType);
    }
}
