/*
 * Opens a clip when the bound view is clicked, handing the stored ClipMeta to a new ClipNavigator
 * hosted by the article activity.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.host.ActivityHost;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;
    final ClipMeta clipMeta;

    ClipClickListener(ArticleForumActivity activity, ClipMeta clipMeta) {
        this.activity = activity;
        this.clipMeta = clipMeta;
    }

    @Override
    public void onClick(View v) {
        // Each click handler here pairs onClickEventEnter with onClickEventExit around its work,
        // so the exit call must stay after everything else in the method.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new ClipNavigator(activity, new ActivityHost(activity)).navigate(clipMeta, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
