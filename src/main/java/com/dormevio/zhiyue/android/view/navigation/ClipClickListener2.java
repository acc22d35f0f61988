/*
 * Handles a tap on a feed item's channel name: it tags the ClipMeta passed in, reports a
 * district-menu detail event for that clip and opens the channel through ClipNavigator with the
 * owning FeedItemView's activity. The click-trace engine's enter and exit calls bracket all of
 * this work.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.context.NavigationContext;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipClickListener2 implements View.OnClickListener {
    final ClipMeta clipMeta;
    final FeedItemView outerView;

    ClipClickListener2(FeedItemView feedItemView, ClipMeta clipMeta) {
        this.outerView = feedItemView;
        this.clipMeta = clipMeta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The tag is written onto the same ClipMeta that ArticleParams.forClip then receives, so
        // it is set before the event is built and stays on the object afterwards.
        this.clipMeta.setOther("ab_1");
        StatisticalUtil.runDetailTask(ArticleParams.forClip(ArticleParams.EventType.DISTRICT_MENU, this.clipMeta));
        new ClipNavigator(this.outerView.activity, new NavigationContext(this.outerView.activity)).open(this.clipMeta, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
