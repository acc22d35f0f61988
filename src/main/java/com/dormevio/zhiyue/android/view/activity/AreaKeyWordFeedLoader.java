/*
 * Adapts LoadMoreController to the area keyword feed by choosing a row layout for each
 * MixFeedItemBvo and building view holders through FeedItemActionHelper, which is bound to the
 * owning activity. The controller asks getLayoutId for each item, which casts the item and passes
 * it to getItemLayout. The controller then calls onCreateViewHolder with the inflated view and its
 * type.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class AreaKeyWordFeedLoader extends LoadMoreController {
	final AreaKeyWordFeedActivity owner;

	AreaKeyWordFeedLoader(AreaKeyWordFeedActivity activity, Activity context, LoadMoreListView lv, View loading,
			GenericListController.ItemBinder binder, LoadMoreController.LoadMoreCallback callback) {
		super(context, lv, loading, binder, callback);
		this.owner = activity;
	}

	@Override
	protected int getLayoutId(Object itemObject) {
		// The cast requires every item the controller holds to be a MixFeedItemBvo; any other type
		// throws ClassCastException here.
		return getItemLayout((MixFeedItemBvo) itemObject);
	}

	protected int getItemLayout(MixFeedItemBvo feedItem) {
		// A null item maps to the invalid-item layout instead of failing. Any other item gets the
		// layout the helper picks with its flag set to true.
		return feedItem != null ? FeedItemActionHelper.getLayoutIdWithFlag(feedItem, true)
				: R.layout.feed_item_invalid;
	}

	@Override
	public GenericListController.ViewHolder onCreateViewHolder(final View v, int type) {
		// A new helper is built on each call, so holders share no helper instance.
		return new FeedItemActionHelper(owner).createViewHolder(v, type);
	}
}
