/*
 * Binds one keyword-feed item to its row. It first tags the item with tracking fields taken from
 * the activity, then hands binding and listeners to FeedItemActionHelper with a
 * KeyWordFeedTrackCallback.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.dormevio.zhiyue.android.view.commen.AdapterBase;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

class KeyWordFeedItemHandler extends AdapterBase<MixFeedItemBvo> {
    final KeyWordFeedActivity activity;

    KeyWordFeedItemHandler(KeyWordFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(View itemView, MixFeedItemBvo article, GenericListController.ItemPosition itemPosition) {
        super.bindItem(itemView, article, itemPosition);

        article.entry = ActionTracker.ActionType.KEYWORD_FEED;
        article.entryId = activity.categoryId;
        // Joins the search result type and the activity's type with an underscore; for a type of
        // 3, subEntry is the SEARCH value followed by "_3".
        article.subEntry = ActionTracker.ResultType.SEARCH + "_" + activity.type;
        // Without a position, the item keeps whatever position it already held.
        if (itemPosition != null) {
            article.position = itemPosition.getPosition();
        }
        new FeedItemActionHelper(activity).bindMixFeedItem(itemView, article, itemPosition, null)
                .setListeners(itemView, new KeyWordFeedTrackCallback(this), null);
    }
}
