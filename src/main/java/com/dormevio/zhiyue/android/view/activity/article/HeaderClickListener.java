/*
 * Forwards a click on the bound view to the activity's user info header, whose handleClick does
 * the work, between the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HeaderClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    HeaderClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.userInfoHeader.handleClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
