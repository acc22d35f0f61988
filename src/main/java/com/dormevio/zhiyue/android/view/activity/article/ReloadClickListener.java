package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Reloads comments from the start with the reload flag set.
 */
@NBSInstrumented
class ReloadClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ReloadClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.moreActionDialog.reloadComments(false, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
