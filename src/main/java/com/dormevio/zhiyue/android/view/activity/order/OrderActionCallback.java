/*
 * Receives the result of the cancel request sent by OrderActionClickListener. On begin it shows
 * the header spinner; on result it hides the spinner, re-enables the clicked view, and then either
 * shows a failure message or increments the activity's action count and reloads the orders.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class OrderActionCallback implements AsyncQueryTask.AsyncQueryCallback {
    final OrderActionClickListener outer;

    /**
     * The view that the click listener disabled; it is re-enabled on every result, success or
     * failure, so it can be tapped again.
     */
    final View view;

    OrderActionCallback(OrderActionClickListener orderActionClickListener, View view) {
        this.outer = orderActionClickListener;
        this.view = view;
    }

    @Override
    public void handle(Exception e, Object result, int from) {
        handleActionResult(e, (ActionMessage) result, from);
    }

    @Override
    public void onBegin() {
        this.outer.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void handleActionResult(Exception e, ActionMessage msg, int from) {
        this.outer.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        this.view.setEnabled(true);
        // Success needs no exception, a non-null message and code 0; no toast is shown and no
        // progress dialog is dismissed on either path.
        if (e != null || msg == null || msg.getCode() != 0) {
            this.outer.holder.activity.showText(new StringBuilder(String.valueOf(this.outer.holder.activity.getString(R.string.action_fail))).append(e != null ? e.getMessage() : "").append(msg != null ? msg.getMessage() : "").toString());
        } else {
            this.outer.holder.activity.actionCount++;
            this.outer.holder.activity.reloadOrders();
        }
    }
}
