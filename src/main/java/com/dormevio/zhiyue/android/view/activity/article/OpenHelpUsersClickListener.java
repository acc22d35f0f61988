/*
 * Handles a click by opening the help users screen for the current article's id, using
 * getActivity() as the host. activity.article must already be loaded when it fires.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.help.HelpArticleUsersActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenHelpUsersClickListener implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;

    OpenHelpUsersClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        HelpArticleUsersActivity.start(this.activity.getActivity(), this.activity.article.getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
