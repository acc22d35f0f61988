/*
 * Confirms the order behind a clicked view with no dialog: it disables the view, shows a progress
 * dialog and sends the confirm request, leaving ShopConfirmCallback to restore the view and
 * dismiss the progress.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopConfirmClickListener implements View.OnClickListener {
    final OrderPlacedListActivity.OrderListAdapter holder;

    ShopConfirmClickListener(OrderPlacedListActivity.OrderListAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        OrderOrderMeta meta = this.holder.getOrderMeta(view);
        if (meta != null) {
            String orderId = meta.getOrderId();
            // The view stays disabled until the callback's result arrives, which stops a second
            // confirm while one is pending.
            view.setEnabled(false);
            this.holder.showProgress(R.string.order_dealing_shop_text);
            this.holder.activity.orderManager.confirmOrder(orderId, new ShopConfirmCallback(this, view));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
