/*
 * Click handler that asks the comment activity to submit the current comment, bracketed by the
 * trace engine's click enter and exit calls so the tap is recorded.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentSubmitClickListener implements View.OnClickListener  {

    final VideoCommentActivity activity;

    CommentSubmitClickListener(VideoCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.submitComment();
        NBSEventTraceEngine.onClickEventExit();
    }
}
