/*
 * Binds each CardMetaAtom in the district feed list to its row view. For an atom that carries a
 * mixed feed item, it marks the item as coming from the feed and stores its list position. It then
 * builds a FeedItemActionHelper wired with a FeedArticleCallback for that item, plus the dislike
 * listener given at construction. The helper also gets the controller as two listeners and the
 * controller's shared feed options.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.commen.AdapterBase;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

class FeedCardHandler extends AdapterBase<CardMetaAtom> {
    final DistrictMenuWithFeedController controller;
    final FeedItemActionHelper.FeedItemListener feedItemHandler;

    FeedCardHandler(DistrictMenuWithFeedController controller, FeedItemActionHelper.FeedItemListener feedItemHandler) {
        this.controller = controller;
        this.feedItemHandler = feedItemHandler;
    }

    @Override
    public void bindItem(View view, CardMetaAtom item,
                         GenericListController.ItemPosition position) {
        // Atoms without a mixed feed item are skipped, so nothing is bound to their view.
        if (item instanceof CardMetaAtom) {
            MixFeedItemBvo feedItem = item.getMixFeedItemBvo();
            if (feedItem != null) {
                feedItem.setFrom("feed");
                // A null position is stored as 0.
                feedItem.setPostion(position == null ? 0
                        : position.getPosition());
                // Created once, with the footer enabled, on the first bind that reaches here;
                // later binds reuse the same options from the controller.
                if (controller.feedCallback == null) {
                    controller.feedCallback = new FeedItemActionHelper.FeedOptions();
                    controller.feedCallback.setHasFooter(true);
                }
                new FeedItemActionHelper(controller.activity,
                        new FeedArticleCallback(this, feedItem, position, item),
                        null,
                        feedItemHandler)
                        .setListeners(view, controller, controller)
                        .bindMixFeedItem(view, feedItem, position, controller.feedCallback);
            }
        }
    }
}
