/*
 * A click does not act by itself; it installs an ActionButtonClickListener on the summary's
 * openNotificationButton, wrapping this listener.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindNextClickListener implements View.OnClickListener {

    final ModifyJobSummary summary;

    BindNextClickListener(ModifyJobSummary summary) {
        this.summary = summary;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Each click replaces the notification button's listener with a new one, so the visible
        // effect comes only from later clicks on that button.
        summary.openNotificationButton
                .setOnClickListener(new ActionButtonClickListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
