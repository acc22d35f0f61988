/*
 * Binds one message-list item to its row. It first tags the item with tracking fields, then hands
 * binding and listeners to FeedItemActionHelper with a MsgListTrackCallback.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.dormevio.zhiyue.android.view.commen.AdapterBase;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

class MsgListItemHandler extends AdapterBase<MixFeedItemBvo> {
	final MsgListActivity activity;

	MsgListItemHandler(MsgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void bindItem(View itemView, MixFeedItemBvo article, GenericListController.ItemPosition itemPosition) {
		super.bindItem(itemView, article, itemPosition);

		article.entry = ActionTracker.ActionType.MESSAGE_LIST;
		// subEntry takes the activity's reportType; unlike the keyword feed, no entryId is set
		// here.
		article.subEntry = activity.reportType;
		// Without a position, the item keeps whatever position it already held.
		if (itemPosition != null) {
			article.position = itemPosition.getPosition();
		}
		new FeedItemActionHelper(activity).bindMixFeedItem(itemView, article, itemPosition, null)
        .setListeners(itemView, new MsgListTrackCallback(this), null);
	}

}
