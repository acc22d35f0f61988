/*
 * Tracks clicks on recommended articles. For each feed action it sends a CLICK report through
 * ActionTracker with the item's entry, subEntry and entryId fields.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.task.ActionTracker;

/**
 * Reports a click on a recommended article with the entry fields the adapter stamped on it.
 */
class ArticleClickListener implements FeedItemActionHelper.FeedItemActionCallback {
    final RecommendArticleAdapter adapter;

    ArticleClickListener(RecommendArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFeedAction(MixFeedItemBvo item) {
        // An item without an article reports an empty article id instead of failing.
        String articleId = item.getArticle() == null ? "" : item.getArticle().getId();
        new ActionTracker().track(item.entry, item.subEntry, item.entryId, ActionTracker.ReportAction.CLICK, "",
                articleId, "");
    }
}
