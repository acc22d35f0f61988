/*
 * Handles the first-page load of collected articles.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * First page of collected articles: replaces the list and refreshes the empty and paging state.
 */
class TopicLoadCallback implements AsyncQueryTask.AsyncQueryCallback {

    final MyTopicFragment fragment;

    TopicLoadCallback(MyTopicFragment owner) {
        fragment = owner;
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        // Called first, so the pull indicator stops on failure too.
        fragment.listView.onRefreshComplete();
        CardLink link = (CardLink) result;
        // On failure or a null result the previous card link stays, and updateEmptyState below
        // still runs on it.
        if (exception == null && link != null) {
            fragment.cardLinkManager.setCardLink(link);
            fragment.adapter.notifyDataSetChanged();
            // The refresh time is stored under the feed tag only after a successful load.
            fragment.adapter.updateRefreshTime(fragment.feedParams.getTag());
        }
        fragment.updateEmptyState(fragment.cardLinkManager.getCardLink());
    }

    @Override
    public void onBegin() {
    }
}
