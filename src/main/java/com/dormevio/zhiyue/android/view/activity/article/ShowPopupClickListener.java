/*
 * On click, shows the more action dialog and hides the soft keyboard for the clicked view. While
 * the article is still loading, the activity shows a wait message instead and the dialog stays
 * closed.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShowPopupClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ShowPopupClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.loadingArticle) {
            activity.showMessage("正在获取文章请稍后");
        } else {
            activity.moreActionDialog.show();
            IntentUtils.hideSoftInput(v, v.getContext(), true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
