/*
 * Runs when the cancel dialog is confirmed: it shows a progress dialog, then asks the order
 * manager to cancel the captured order, and CancelOrderCallback handles the outcome and dismisses
 * that dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelConfirmClickListener implements CuttDialogs.ClickCallback {
    final CancelOrderClickListener outer;

    final String orderId;

    CancelConfirmClickListener(CancelOrderClickListener cancelOrderClickListener, String orderId) {
        this.outer = cancelOrderClickListener;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Progress is raised before the request starts, so it is already up when the callback
        // later dismisses it.
        this.outer.holder.showProgress(R.string.order_cancle_dialog_title);
        this.outer.holder.activity.orderManager.cancelOrder(this.orderId, "", "", new CancelOrderCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
