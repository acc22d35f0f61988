/*
 * Load-more list controller for KeyWordFeedActivity. It picks each row's layout from its item and
 * builds view holders through FeedItemActionHelper. The constructor arguments go straight to
 * LoadMoreController, and the activity is kept for creating holders.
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

class KeyWordFeedListAdapter extends LoadMoreController {
	final KeyWordFeedActivity activity;

	KeyWordFeedListAdapter(KeyWordFeedActivity activity, Activity context,
			LoadMoreListView listView, View loadMoreView,
			GenericListController.ItemBinder itemBinder,
			LoadMoreController.LoadMoreCallback callback) {
		super(context, listView, loadMoreView, itemBinder, callback);
		this.activity = activity;
	}

	@Override
	protected int getLayoutId(Object item) {
		// The cast is unchecked, so every item in this list must be a MixFeedItemBvo or null; any
		// other type throws ClassCastException.
		return getLayoutForItem((MixFeedItemBvo) item);
	}

	/**
	 * A null item falls back to the invalid-item layout instead of failing. Otherwise the helper
	 * picks the layout with its flag set to true.
	 */
	protected int getLayoutForItem(MixFeedItemBvo each) {
		return each != null ? FeedItemActionHelper.getLayoutIdWithFlag(each, true)
				: R.layout.feed_item_invalid;
	}

	@Override
	public GenericListController.ViewHolder onCreateViewHolder(View itemView,
			int viewType) {
		return new FeedItemActionHelper(activity).createViewHolder(itemView, viewType);
	}

}
