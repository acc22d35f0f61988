/*
 * Opens a manager action page for the article. The url is the admin base from getArticleMC() with
 * the stored text appended, and it is opened through ScoreMallOpener under the
 * forum_manager_action title; the given dialog is dismissed afterwards.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UserMeAdminUrls;
import com.dormevio.zhiyue.android.view.activity.launcher.ScoreMallOpener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ManagerActionClickListener implements View.OnClickListener {
    final ArticleForumActivity.DialogHolder dialogHolder;
    final UserMeAdminUrls adminUrls;
    /**
     * Suffix appended as it is to the admin base, so base B and text T give the url BT, with no
     * separator added.
     */
    final String text;
    final Dialog dialog;

    ManagerActionClickListener(ArticleForumActivity.DialogHolder holder, UserMeAdminUrls adminUrls, String s, Dialog dialog) {
        this.dialogHolder = holder;
        this.adminUrls = adminUrls;
        this.text = s;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String url = adminUrls.getArticleMC() + text;
        ScoreMallOpener.open(dialogHolder.activity, dialogHolder.activity.getString(R.string.forum_manager_action), url, false);
        // The dialog is closed only after the page has been opened.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
