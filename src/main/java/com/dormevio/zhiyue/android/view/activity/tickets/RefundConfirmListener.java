/*
 * Runs the refund call in a plain AsyncTask rather than an AsyncQueryTask, so the success check
 * and both toasts are handled here in onPostExecute.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.os.AsyncTask;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

/**
 * Confirmed refund: asks the server to refund the user's ticket, then reloads the page.
 */
class RefundConfirmListener implements CuttDialogs.ClickCallback {

    final TicketDetailsActivity activity;

    RefundConfirmListener(TicketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The sell id is read before the task starts, so the request uses that id even if the
        // activity's ticket changes while it runs.
        final String sellId = activity.ticket.getSellId();
        new AsyncTask<Void, Void, ActionMessage>() {
            @Override
            protected ActionMessage doInBackground(Void... params) {
                try {
                    return activity.zhiyueModel.refundTicket(sellId);
                } catch (Exception e) {
                    // Any exception becomes null, which onPostExecute treats as failure and
                    // answers with the fixed failure toast.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ActionMessage message) {
                // As elsewhere, only a non-null reply with code 0 counts as success.
                if (message != null && message.getCode() == 0) {
                    ToastUtils.show(activity, "退款申请已提交");
                    // Asks the activity to refresh later through delayedRefresh instead of
                    // reloading at once.
                    activity.delayedRefresh();
                } else {
                    ToastUtils.show(activity, message != null && message.getMessage() != null ? message.getMessage() : "退款失败");
                }
            }
        }.execute();
    }
}
