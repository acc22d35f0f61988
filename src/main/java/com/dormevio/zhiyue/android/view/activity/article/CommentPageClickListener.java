/*
 * Handles a click by opening comments with openComment(false, false), with neither flag set. The
 * sibling listeners pass true in either the first or the second argument.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentPageClickListener implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;

    CommentPageClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.openComment(false, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
