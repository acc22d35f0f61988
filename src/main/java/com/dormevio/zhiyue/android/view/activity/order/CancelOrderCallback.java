/*
 * Receives the result of the cancel request sent by CancelConfirmClickListener, reaching the
 * activity through two outer links. onBegin shows the header spinner; handle casts the result to
 * ActionMessage for handleCancelResult, which clears the spinner and any progress dialog, then
 * reports failure or counts the action, reloads the orders and toasts success.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class CancelOrderCallback implements AsyncQueryTask.AsyncQueryCallback {
    final CancelConfirmClickListener outer;

    CancelOrderCallback(CancelConfirmClickListener cancelConfirmClickListener) {
        this.outer = cancelConfirmClickListener;
    }

    @Override
    public void handle(Exception e, Object result, int from) {
        // The cast assumes the request yields an ActionMessage or null.
        handleCancelResult(e, (ActionMessage) result, from);
    }

    @Override
    public void onBegin() {
        this.outer.outer.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void handleCancelResult(Exception e, ActionMessage msg, int from) {
        // The spinner is hidden before the result is examined, so it clears on
        // failure too.
        this.outer.outer.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (this.outer.outer.holder.progressDialog != null) {
            this.outer.outer.holder.progressDialog.dismiss();
        }
        // Any exception, a null message or a nonzero code counts as failure; only code 0 with no
        // exception is success.
        if (e != null || msg == null || msg.getCode() != 0) {
            // The failure text is the action_fail string followed by the exception message and
            // then the server message, each replaced by an empty string when absent.
            this.outer.outer.holder.activity.showText(new StringBuilder(String.valueOf(this.outer.outer.holder.activity.getString(R.string.action_fail))).append(e != null ? e.getMessage() : "").append(msg != null ? msg.getMessage() : "").toString());
        } else {
            this.outer.outer.holder.activity.actionCount++;
            this.outer.outer.holder.activity.reloadOrders();
            this.outer.outer.holder.activity.showShortToastRes(R.string.order_cancel_success_text);
        }
    }
}
