/*
 * Opens the placed-order detail screen for the message's order through startWithMode, from the
 * adapter's activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDetailClickListener implements View.OnClickListener {
    OrderDetailClickListener(MessageAdapter.OrderHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Mode 1 is passed through to the detail screen; getOrder() must be non-null.
        OrderPlacedDetailActivity.startWithMode(this.holder.adapter.activity, this.message.getOrder().getId(), 1);
        NBSEventTraceEngine.onClickEventExit();
    }

    final MessageAdapter.OrderHolder holder;
    final Message message;
}
