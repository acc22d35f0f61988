/*
 * Opens the product comment screen for the order behind a clicked list item, passing its id and
 * product list; views that resolve to no order are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentClickListener implements View.OnClickListener {
    final OrderPlacedListActivity.OrderListAdapter holder;

    CommentClickListener(OrderPlacedListActivity.OrderListAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        OrderOrderMeta meta = this.holder.getOrderMeta(view);
        if (meta != null) {
            String orderId = meta.getOrderId();
            IntentUtils.hideSoftInput(view);
            // The product list goes straight from the order meta, with no null or empty check
            // here.
            ProductCommentShopActivity.startForResult(this.holder.activity.getActivity(), orderId, meta.getProducts(), 6);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
