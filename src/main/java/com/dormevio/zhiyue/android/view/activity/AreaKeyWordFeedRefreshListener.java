/*
 * Binds each row of the area keyword feed by recording the item's list position on it and then
 * handing the view setup to a new FeedItemActionHelper.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * Binds the area keyword feed's rows: each item shows as its feed type says, with its position.
 */
class AreaKeyWordFeedRefreshListener implements GenericListController.ItemBinder<MixFeedItemBvo> {
    final AreaKeyWordFeedActivity activity;

    AreaKeyWordFeedRefreshListener(AreaKeyWordFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(View view, MixFeedItemBvo item, GenericListController.ItemPosition position) {
        // The position is written before binding so the helper sees it; a null item or position
        // skips this step but the row is still bound.
        if (item != null && position != null)
            item.position = position.getPosition();
        new FeedItemActionHelper(activity).bindMixFeedItem(view, item, position, null);
    }
}
