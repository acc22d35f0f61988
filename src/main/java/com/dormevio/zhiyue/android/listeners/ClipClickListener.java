/*
 * Opens a clip when its view is tapped. The clip id is looked up in the application's clip set,
 * and the result is opened with a ClipNavigator built for this context.
 */
package com.dormevio.zhiyue.android.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.context.NavigationContext;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipClickListener implements View.OnClickListener {
    final ArticleListHelper helper;
    final String clipId;
    final Context context;

    ClipClickListener(ArticleListHelper helper, String clipId, Context context) {
        this.helper = helper;
        this.clipId = clipId;
        this.context = context;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The lookup runs at click time, so it uses the clip set as it stands then, not when the
        // listener was built.
        ClipMeta clipMeta = ZhiyueApplication.getInstance().getModelDelegate().getAppClips().getClip(clipId);
        // The cast requires the context to be an Activity.
        new ClipNavigator((Activity) context, new NavigationContext(
                context)).openClip(clipMeta, true);

        NBSEventTraceEngine.onClickEventExit();
    }
}
