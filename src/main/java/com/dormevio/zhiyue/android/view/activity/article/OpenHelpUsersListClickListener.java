/*
 * Handles a click by starting HelpArticleUsersActivity for the loaded article's id, the same as
 * OpenHelpUsersClickListener. activity.article must be non-null when it fires.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.help.HelpArticleUsersActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenHelpUsersListClickListener implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;

    OpenHelpUsersListClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        HelpArticleUsersActivity.start(this.activity.getActivity(), this.activity.article.getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
