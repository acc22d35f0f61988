/*
 * Closes the owning SuperLikeDialog when its root view is clicked. With an Activity context that
 * root is at least display-sized, so a tap on any area of it that reaches this listener dismisses.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SuperLikeContainerListener implements View.OnClickListener {
    final SuperLikeDialog owner;

    SuperLikeContainerListener(SuperLikeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
