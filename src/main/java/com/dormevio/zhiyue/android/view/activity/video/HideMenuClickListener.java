/*
 * Click handler that hides the soft keyboard and, when the detail screen's comment panel exists,
 * hides that panel too.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HideMenuClickListener implements View.OnClickListener  {

    final VideoDetailActivity activity;

    HideMenuClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        IntentUtils.hideSoftInput(activity);
        // commentPanel can be null until it is created, so the check keeps this click from
        // throwing when no panel exists.
        if (activity.commentPanel != null) {
            activity.commentPanel.hide();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
