/*
 * Guards the like button. While an article load is in progress, it only shows a please-wait
 * message. Otherwise it disables the view and hands the like request to the activity together with
 * a LikeResultListener bound to that view.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleLikeClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ArticleLikeClickListener(ArticleForumActivity articleForumActivity) {
        this.activity = articleForumActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (this.activity.loadingArticle) {
            this.activity.showMessage("正在获取文章请稍后");
        } else {
            // Disabling blocks repeat taps while the request runs; LikeResultListener.onLikeResult
            // makes the view clickable again.
            v.setClickable(false);
            this.activity.onLikeClick(this.activity.getActivity(), new LikeResultListener(this, v));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
