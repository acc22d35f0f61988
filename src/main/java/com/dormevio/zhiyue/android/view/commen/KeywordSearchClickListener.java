/*
 * Click handler that logs a search entry through ActionTracker, then opens the keyword feed for
 * the article's clip with the stored tag, name and index.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.activity.KeyWordFeedActivity;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class KeywordSearchClickListener implements View.OnClickListener {
    final String name;
    final int index;
    final VoArticleDetail article;
    final String tag;
    final FeedItemActionHelper owner;

    KeywordSearchClickListener(FeedItemActionHelper owner, VoArticleDetail article, String tag, String name, int index) {
        this.owner = owner;
        this.article = article;
        this.tag = tag;
        this.name = name;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new ActionTracker().reportEntry(ActionTracker.ActionType.SEARCH, "0", "2");
        // The index is passed as a string, so 3 becomes "3". article must be non-null here, since
        // its clip id is read without a check.
        KeyWordFeedActivity.start(owner.activity, article.getClipId(), tag, name, String.valueOf(index));
        NBSEventTraceEngine.onClickEventExit();
    }
}
