/*
 * Load-more list controller for the district feed that picks a row layout for each CardMetaAtom
 * and creates row holders through FeedItemActionHelper. A null item gets the invalid-item layout,
 * while any other item gets the layout FeedItemActionHelper chooses for its mixed feed item. The
 * owning controller is used here only to supply the activity for the helper.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class FeedListAdapter extends LoadMoreController {
    final DistrictMenuWithFeedController controller;

    FeedListAdapter(DistrictMenuWithFeedController controller, Activity context, LoadMoreListView listView, View view, GenericListController.ItemBinder itemBinder, LoadMoreController.LoadMoreCallback loadMoreCallback) {
        super(context, listView, view, itemBinder, loadMoreCallback);
        this.controller = controller;
    }

    @Override
    protected int getLayoutId(Object object) {
        // Items must be CardMetaAtom or null; any other type fails this cast.
        return getItemLayout((CardMetaAtom) object);
    }

    protected int getItemLayout(CardMetaAtom item) {
        return item != null ? FeedItemActionHelper.getLayoutId(item.getMixFeedItemBvo())
                : R.layout.feed_item_invalid;
    }

    @Override
    public GenericListController.ViewHolder onCreateViewHolder(View view, int layoutId) {
        // A new helper is built for each holder, needing only the controller's activity.
        return new FeedItemActionHelper(controller.activity).createViewHolder(view, layoutId);
    }
}
