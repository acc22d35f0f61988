/*
 * Opens the customer appeal screen for the order behind a clicked list item, passing the order id
 * and the payment type as text. A click whose view resolves to no order meta does nothing beyond
 * the trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AppealClickListener implements View.OnClickListener {
    final OrderPlacedListActivity.OrderListAdapter holder;

    AppealClickListener(OrderPlacedListActivity.OrderListAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The adapter maps the clicked view back to its order; a null result skips the whole
        // action.
        OrderOrderMeta meta = this.holder.getOrderMeta(view);
        if (meta != null) {
            String orderId = meta.getOrderId();
            IntentUtils.hideSoftInput(view);
            // The int payment type is turned into its decimal string before it is passed on, e.g.
            // a type of 3 becomes "3".
            OrderCustomerAppealActivity.startForResult(this.holder.activity.getActivity(), orderId, Integer.valueOf(meta.getPay().getType()).toString(), 2);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
