package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Hides the activity's red packet notice with GONE, so it stops taking up layout space.
 */
@NBSInstrumented
class HideBarClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    HideBarClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.redPacketNotice.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
