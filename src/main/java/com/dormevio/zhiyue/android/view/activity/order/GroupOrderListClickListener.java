/*
 * Opens the group product order list for one order, using the order id, status and tag name
 * captured when the listener was built plus the order's group-status and action flags. Nothing is
 * read from the clicked view.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupOrderListClickListener implements View.OnClickListener {
    final OrderPlacedListActivity.OrderListAdapter.GroupOrderHolder holder;

    final OrderOrderMeta meta;

    /**
     * The status is passed on as text, e.g. 3 becomes "3" through the StringBuilder.
     */
    final int status;

    final String tagName;

    GroupOrderListClickListener(OrderPlacedListActivity.OrderListAdapter.GroupOrderHolder holder, OrderOrderMeta meta, int status, String tagName) {
        this.holder = holder;
        this.meta = meta;
        this.status = status;
        this.tagName = tagName;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderGroupProductOrderListActivity.startForResult(this.holder.adapter.activity.getActivity(), this.meta.getOrderId(), new StringBuilder(String.valueOf(this.status)).toString(), this.tagName, this.meta.getIsGroupStatus(), this.meta.getIsAction(), 7);
        NBSEventTraceEngine.onClickEventExit();
    }
}
