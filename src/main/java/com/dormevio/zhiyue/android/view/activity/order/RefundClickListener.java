/*
 * Confirm-button callback that shows a progress dialog and sends a deny-refund request for the
 * captured order id, with RefundCallback handling the result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefundClickListener implements CuttDialogs.ClickCallback {
    final String orderId;
    final DenyRefundClickListener owner;

    RefundClickListener(DenyRefundClickListener owner, String orderId) {
        this.owner = owner;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Progress is raised first, so RefundCallback has a dialog to dismiss when the request
        // ends.
        this.owner.holder.showProgress(R.string.order_dealing_refund_text);
        this.owner.holder.activity.orderManager.denyRefund(orderId, new RefundCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
