/*
 * Handles a click by asking the activity to load its comments again. The call is wrapped in
 * NBSEventTraceEngine enter and exit calls for click tracing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleReloadClickListener implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;

    ArticleReloadClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.loadComments();
        NBSEventTraceEngine.onClickEventExit();
    }
}
