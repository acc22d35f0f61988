/*
 * Closes the holder's more-actions dialog on click, with the call placed between the trace
 * engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissDialogClickListener implements View.OnClickListener {
    final ArticleForumActivity.DialogHolder dialogHolder;

    DismissDialogClickListener(ArticleForumActivity.DialogHolder holder) {
        this.dialogHolder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // moreDialog is read at click time, so it must already be set when this view is clickable.
        dialogHolder.moreDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
