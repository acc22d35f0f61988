/*
 * Opens the placed-order detail screen for an order fixed at construction, passing the activity's
 * type field along with the order id.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDetailClickListener implements View.OnClickListener {
    final OrderPlacedListActivity.OrderListAdapter.OrderDetailHolder holder;

    final OrderOrderMeta meta;

    OrderDetailClickListener(OrderPlacedListActivity.OrderListAdapter.OrderDetailHolder holder, OrderOrderMeta meta) {
        this.holder = holder;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The order comes from the captured meta, not the clicked view, so a listener built for
        // one order always opens that order.
        OrderPlacedDetailActivity.startForResult(this.holder.adapter.activity.getActivity(), this.meta.getOrderId(), this.holder.adapter.activity.type, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
