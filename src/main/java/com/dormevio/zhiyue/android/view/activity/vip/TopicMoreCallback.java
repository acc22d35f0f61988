/*
 * Handles a next-page load; unlike the first-page callback it does not touch the pull indicator.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Next page of collected articles: appends it and refreshes the paging state.
 */
class TopicMoreCallback implements AsyncQueryTask.AsyncQueryCallback {

    final MyTopicFragment fragment;

    TopicMoreCallback(MyTopicFragment owner) {
        fragment = owner;
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        // A failed page leaves the rows already loaded as they are.
        if (exception == null && result != null) {
            fragment.adapter.appendLinks((CardLink) result);
        }
        // Runs on every reply, passing the card link held by cardLinkManager.
        fragment.updateEmptyState(fragment.cardLinkManager.getCardLink());
    }

    @Override
    public void onBegin() {
    }
}
