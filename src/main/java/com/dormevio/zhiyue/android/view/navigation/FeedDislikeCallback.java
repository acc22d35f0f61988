/*
 * Removes a disliked item from the district feed list and passes the removal on to the model
 * delegate. It rebuilds the adapter's list without the card holding this exact item object and
 * hands the new list to the controller. It then calls userkillNewFeed with the kid from the item's
 * dynamic and a FeedDislikeResponseCallback.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;

import java.util.ArrayList;
import java.util.List;

class FeedDislikeCallback implements FeedItemActionHelper.FeedItemListener {
    final DistrictMenuWithFeedController controller;

    FeedDislikeCallback(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onFeedBind(MixFeedItemBvo bvo) {
        List list = controller.feedAdapter.getData();
        List<CardMetaAtom> newList = new ArrayList<CardMetaAtom>();
        // A null or empty adapter list yields an empty new list, which still replaces the
        // controller's items.
        if (list != null && list.size() > 0) {
            for (CardMetaAtom atom : (List<CardMetaAtom>) list) {
                // Compared by reference, so only the object bound to the tapped row is dropped; an
                // equal but distinct item stays.
                if (atom.getMixFeedItemBvo() != bvo) {
                    newList.add(atom);
                }
            }
        }
        controller.setFeedItems(newList);
        ZhiyueApplication.getInstance()
                .getModelDelegate().userkillNewFeed(this, bvo.getDynamic().getKid(),
                new FeedDislikeResponseCallback(this));
    }
}
