/*
 * Binds each recommended article row. It tags the item with clip and carpool entry data and its
 * list position, then lets FeedItemActionHelper fill the view and attach an ArticleClickListener
 * built from this adapter.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.AdapterBase;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.task.ActionTracker;

class RecommendArticleAdapter extends AdapterBase<MixFeedItemBvo> {
    final CarpoolRecommendActivity activity;

    RecommendArticleAdapter(CarpoolRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(View mView, MixFeedItemBvo changeItem, GenericListController.ItemPosition valuePosition) {
        super.bindItem(mView, changeItem, valuePosition);
        // Set on every bind, overwriting earlier values. entryId comes from the item's own clip
        // id.
        changeItem.entry = ActionTracker.ActionType.CLIP;
        changeItem.subEntry = ActionTracker.ResultType.CARPOOL;
        changeItem.entryId = changeItem.getClipId();
        // When valuePosition is null, any position from an earlier bind is kept.
        if (valuePosition != null) {
            changeItem.position = valuePosition.getPosition();
        }
        new FeedItemActionHelper(activity).bindMixFeedItem(mView, changeItem, valuePosition, null).setListeners(mView, new ArticleClickListener(this), null);
    }
}
