/*
 * Handles a click by opening comments with openComment(false, true), setting only the second flag.
 * The plain and scroll variants pass false in that position.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentPageRefreshClickListener implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;

    CommentPageRefreshClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.openComment(false, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
