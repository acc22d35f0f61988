/*
 * Sends a cancel request for the order behind a clicked view with no confirmation dialog,
 * disabling the view until OrderActionCallback receives the result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderActionClickListener implements View.OnClickListener {
    final OrderPlacedListActivity.OrderListAdapter holder;

    OrderActionClickListener(OrderPlacedListActivity.OrderListAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        OrderOrderMeta meta = this.holder.getOrderMeta(view);
        if (meta != null) {
            String orderId = meta.getOrderId();
            // Disabling the view blocks repeat taps while the request is in flight; the callback
            // turns it back on.
            view.setEnabled(false);
            this.holder.activity.orderManager.cancelOrder(orderId, "", "", new OrderActionCallback(this, view));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
