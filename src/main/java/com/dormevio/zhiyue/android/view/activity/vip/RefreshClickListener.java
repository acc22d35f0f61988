/*
 * Click handler in a message row that asks the row's adapter to refresh, passing true to
 * MessageAdapter.refresh. The tracing engine's enter and exit calls wrap the work.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefreshClickListener implements View.OnClickListener {
    final MessageAdapter.MessageItemViewHolder owner;

    RefreshClickListener(MessageAdapter.MessageItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.owner.adapter.refresh(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
