/*
 * On click, calls reloadComments on the activity's more action dialog with the first flag true and
 * the second false. Among the three reload click listeners, it is the only one that sets the first
 * flag.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoadNextPageClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    LoadNextPageClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.moreActionDialog.reloadComments(true, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
