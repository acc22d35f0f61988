/*
 * Opens the clip an article belongs to when clicked. The click looks up the article's clip id in
 * the application's clip list and hands the ClipMeta it gets to a ClipNavigator built on the
 * clicked view's activity. An article with a blank clip id makes the click do nothing beyond the
 * trace calls.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.context.NavigationContext;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipClickListener implements View.OnClickListener {
    final MutualArticleFeedHolder owner;
    final VoArticleDetail article;

    ClipClickListener(MutualArticleFeedHolder owner, VoArticleDetail article) {
        this.owner = owner;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A blank clip id skips both the lookup and the navigation.
        if (StringUtils.isNotBlank(article.getClipId())) {
            ClipMeta clipResponse = ZhiyueApplication.getInstance().getModelDelegate()
                    .getAppClips().getClip(article.getClipId());
            // Unlike the article listener, this uses the clicked view's context, which must be an
            // Activity for the cast to succeed.
            ClipNavigator navigator = new ClipNavigator((Activity) v.getContext(),
                    new NavigationContext(v.getContext()));
            navigator.navigate(clipResponse, true);
        }
        // Reached on both the navigate and the skip path, so each enter call is paired with an
        // exit.
        NBSEventTraceEngine.onClickEventExit();
    }
}
