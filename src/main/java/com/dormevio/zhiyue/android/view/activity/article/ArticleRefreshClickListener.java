/*
 * Handles a tap on the refresh/share view. While loadingArticle is set, it only shows a
 * please-wait message and does nothing else. Otherwise it hides the soft keyboard for the tapped
 * view and then calls setShareInfo on the activity. The same setShareInfo call is reached from
 * LinkTouchListener for the "toBodyShare" link type.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleRefreshClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ArticleRefreshClickListener(ArticleForumActivity articleForumActivity) {
        this.activity = articleForumActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (this.activity.loadingArticle) {
            this.activity.showMessage("正在获取文章请稍后");
        } else {
            IntentUtils.hideSoftInput(v, v.getContext(), true);
            this.activity.setShareInfo();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
