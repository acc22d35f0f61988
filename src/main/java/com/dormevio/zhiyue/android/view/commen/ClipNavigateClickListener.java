/*
 * Click handler that looks up the article's clip in the app's clip list and opens it with a
 * ClipNavigator built on the helper's activity.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.context.NavigationContext;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipNavigateClickListener implements View.OnClickListener {
    final VoArticleDetail article;
    final FeedItemActionHelper owner;

    ClipNavigateClickListener(FeedItemActionHelper owner, VoArticleDetail article) {
        this.owner = owner;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A blank clip id does nothing beyond the trace calls.
        if (StringUtils.isNotBlank(article.getClipId())) {
            // The lookup result goes to openClip unchecked, so a clip id with no match passes
            // whatever getClip returns.
            ClipMeta channel = owner.zhiyueModel.getAppClips().getClip(article.getClipId());
            // A new navigator and navigation context are built on every click rather than kept on
            // the listener.
            ClipNavigator navigator = new ClipNavigator(owner.activity, new NavigationContext(
                    owner.activity));
            navigator.openClip(channel, true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
