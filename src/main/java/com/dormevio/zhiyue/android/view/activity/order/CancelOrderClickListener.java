/*
 * Handles a tap on an order's cancel control: it resolves the order from the view, hides the
 * keyboard and shows a delete-style confirmation dialog. Only confirming that dialog, through
 * CancelConfirmClickListener, sends the cancel request.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelOrderClickListener implements View.OnClickListener {
    final OrderPlacedListActivity.OrderListAdapter holder;

    CancelOrderClickListener(OrderPlacedListActivity.OrderListAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A null meta means the view maps to no order, so no dialog is shown.
        OrderOrderMeta meta = this.holder.getOrderMeta(view);
        if (meta != null) {
            final String orderId = meta.getOrderId();
            IntentUtils.hideSoftInput(view);
            // The confirm callback captures the order id now, so the request later targets this
            // order; the empty string and the null are the dialog's remaining arguments.
            CuttDialogs.showDeleteConfirmDialog(this.holder.activity.getActivity(), this.holder.inflater, this.holder.activity.getString(R.string.order_cancle_dialog_text), "", this.holder.activity.getString(R.string.order_cancel_text), new CancelConfirmClickListener(this, orderId), null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
