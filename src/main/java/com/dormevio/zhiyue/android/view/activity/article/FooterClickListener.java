/*
 * Tap handler that hides the comment input by calling setCommentInputVisible(false) on the
 * activity. The call sits between the click trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FooterClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    FooterClickListener(ArticleForumActivity articleForumActivity) {
        this.activity = articleForumActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.setCommentInputVisible(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
