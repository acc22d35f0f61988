/*
 * Closes the owning SuperLikeDialog when its close icon is clicked; the dismissal sits between
 * paired trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SuperLikeCloseListener implements View.OnClickListener {
    final SuperLikeDialog owner;

    SuperLikeCloseListener(SuperLikeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
