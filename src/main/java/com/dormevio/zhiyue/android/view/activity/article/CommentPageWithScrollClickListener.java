/*
 * Handles a click by opening comments with openComment(true, false), setting only the first flag.
 * The plain variant passes false for both flags, and the refresh variant sets only the second.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentPageWithScrollClickListener implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;

    CommentPageWithScrollClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.openComment(true, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
