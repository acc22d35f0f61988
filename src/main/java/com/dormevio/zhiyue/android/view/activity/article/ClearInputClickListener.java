/*
 * Handles a click by emptying the activity's pending comment text and its extra data, then
 * redrawing the input.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearInputClickListener implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;

    ClearInputClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.inputText = "";
        this.activity.inputExtra = "";
        // refreshInput runs after both fields are cleared, so the redrawn input shows the empty
        // values.
        this.activity.refreshInput();
        NBSEventTraceEngine.onClickEventExit();
    }
}
