/*
 * Asks the activity's more action dialog to reload comments with both flags false when the bound
 * view is clicked. LoadNextPageClickListener and ReloadClickListener call the same method with the
 * other flag values.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoadFirstPageClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    LoadFirstPageClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.moreActionDialog.reloadComments(false, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
