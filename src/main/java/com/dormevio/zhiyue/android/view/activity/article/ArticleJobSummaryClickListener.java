/*
 * On tap, starts the job summary editor for a result and records two tracking events. The first is
 * a JOB_RESUME click tied to the clip id. The second is a RESUME_ENTRY event that carries the
 * user's anonymity. The activity receives the editor's result under the request code given here.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.job.ModifyJobSummary;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleJobSummaryClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ArticleJobSummaryClickListener(ArticleForumActivity articleForumActivity) {
        this.activity = articleForumActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 60 is the request code of the result.
        ModifyJobSummary.startForResult(this.activity, ActionTracker.ActionType.JOB_RESUME, 60);
        new ActionTracker().track(ActionTracker.ActionType.JOB_RESUME, "", this.activity.getClipId(), ActionTracker.ReportAction.JOB_ARTICLE, ActionTracker.ClickType.RESUME_BUTTON, "", "");
        // The sixth argument is "0" when the model reports an anonymous user and "1" otherwise.
        new ActionTracker().track(ActionTracker.ActionType.RESUME_ENTRY, ActionTracker.ResultType.RESUME, "", ActionTracker.ResultType.RESUME, "2", this.activity.zhiyueModel.isUserAnonymous() ? "0" : "1", "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
