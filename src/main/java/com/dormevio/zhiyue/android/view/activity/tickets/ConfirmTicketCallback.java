/*
 * Handles the reply to the shop's ticket check for the popup activity, which either closes the
 * popup or lets the check be sent again.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * A checked ticket closes the popup; a refusal lets the shop try again.
 */
class ConfirmTicketCallback implements AsyncQueryTask.AsyncQueryCallback {

    final TicketPopupDetailsActivity activity;

    ConfirmTicketCallback(TicketPopupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        // Hidden before the outcome is checked, so the spinner goes away on success and failure
        // alike.
        activity.loadingLayout.setVisibility(View.GONE);
        ActionMessage message = (ActionMessage) result;
        // Success needs all three: no exception, a reply, and code 0. A reply with code 3, for
        // example, takes the else branch.
        if (exception == null && message != null && message.getCode() == 0) {
            ToastUtils.show(activity, "验券成功");
            activity.finish();
        } else {
            // The buy button is enabled again so the check can be resent; the toast prefers the
            // server's message and falls back to a fixed text when the reply or its message is
            // null.
            activity.buyButton.setEnabled(true);
            ToastUtils.show(activity, message != null && message.getMessage() != null ? message.getMessage() : "验券失败");
        }
    }
}
