/*
 * Click handler for a keyword tag on an article. It records a SEARCH entry action and starts
 * KeyWordFeedActivity for that keyword, with the article's clip id, the keyword's name and its
 * type.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.activity.KeyWordFeedActivity;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class KeyWordSearchClickListener implements View.OnClickListener {

    final FeedItemView owner;
    final VoArticleDetail detail;
    final String keyWordId;
    final String name;
    final int type;

    KeyWordSearchClickListener(FeedItemView owner, VoArticleDetail detail, String keyWordId, String name, int type) {
        this.owner = owner;
        this.detail = detail;
        this.keyWordId = keyWordId;
        this.name = name;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new ActionTracker().reportEntry(ActionTracker.ActionType.SEARCH, "1", "2");
        // The clip id is read from the article detail at click time rather than stored in this
        // listener, and the int type is passed as a string.
        KeyWordFeedActivity.start(owner.activity, detail.getClipId(), keyWordId, name, String.valueOf(type));
        NBSEventTraceEngine.onClickEventExit();
    }

}
