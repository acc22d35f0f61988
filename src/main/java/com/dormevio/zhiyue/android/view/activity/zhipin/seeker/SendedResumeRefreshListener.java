/*
 * Row binder for the sent-resume list. After the base binding it records the row position on the
 * item, then hands the whole row to FeedItemActionHelper for this activity.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin.seeker;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.AdapterBase;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * Binds a job or resume row through FeedItemActionHelper.
 */
class SendedResumeRefreshListener extends AdapterBase<MixFeedItemBvo> {
    final SendedResumeJobActivity activity;

    SendedResumeRefreshListener(SendedResumeJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(View view, MixFeedItemBvo item, GenericListController.ItemPosition itemPosition) {
        // The base call runs first, so anything a subclass of AdapterBase expects from bindView
        // still happens.
        super.bindItem(view, item, itemPosition);
        // Without a position the item keeps whatever position it last held.
        if (itemPosition != null) {
            item.position = itemPosition.getPosition();
        }
        // A new helper for each bind, with null as the last argument.
        new FeedItemActionHelper(activity).bindMixFeedItem(view, item, itemPosition, null);
    }
}
