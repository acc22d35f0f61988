/*
 * Opens the placed-order detail screen for the order attached to a message when an order row is
 * tapped. It navigates from the adapter's activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderClickListener implements View.OnClickListener {
    OrderClickListener(MessageAdapter.OrderHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Uses the plain start with no mode argument; the message must carry an order.
        OrderPlacedDetailActivity.start(this.holder.adapter.activity, this.message.getOrder().getId());
        NBSEventTraceEngine.onClickEventExit();
    }

    final MessageAdapter.OrderHolder holder;
    final Message message;
}
