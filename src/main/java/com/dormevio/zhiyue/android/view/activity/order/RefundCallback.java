/*
 * Handles the result of the deny-refund request sent by RefundClickListener, reaching the activity
 * through that listener's owner and holder. handle casts the result to ActionMessage for
 * handleRefundResult, which clears any progress dialog, then reports failure or counts the action,
 * reloads the orders and toasts success.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class RefundCallback implements AsyncQueryTask.AsyncQueryCallback {
    final RefundClickListener outer;

    RefundCallback(RefundClickListener refundClickListener) {
        this.outer = refundClickListener;
    }

    @Override
    public void handle(Exception e, Object result, int from) {
        handleRefundResult(e, (ActionMessage) result, from);
    }

    @Override
    public void onBegin() {
        // The header spinner is shown while the request runs.
        this.outer.owner.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }


    public void handleRefundResult(Exception e, ActionMessage msg, int from) {
        // The spinner is hidden before the outcome is checked, so it clears on
        // failure too.
        this.outer.owner.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // The progress dialog is raised through the holder by RefundClickListener; the null check
        // covers a holder with no dialog.
        if (this.outer.owner.holder.progressDialog != null) {
            this.outer.owner.holder.progressDialog.dismiss();
        }
        // Failure is an exception, a null message or any nonzero code; e.g. code 1 with message
        // "x" shows the action_fail text followed by "x".
        if (e != null || msg == null || msg.getCode() != 0) {
            this.outer.owner.holder.activity.showText(new StringBuilder(String.valueOf(this.outer.owner.holder.activity.getString(R.string.action_fail))).append(e != null ? e.getMessage() : "").append(msg != null ? msg.getMessage() : "").toString());
        } else {
            this.outer.owner.holder.activity.actionCount++;
            this.outer.owner.holder.activity.reloadOrders();
            this.outer.owner.holder.activity.showShortToastRes(R.string.order_deny_refund_success);
        }
    }
}
