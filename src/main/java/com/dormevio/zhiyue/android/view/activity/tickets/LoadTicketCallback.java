/*
 * Shows a loading layout while the popup's ticket loads, then stores the ticket on the activity
 * and lets setData fill the views.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Fills the popup with the loaded ticket.
 */
class LoadTicketCallback implements AsyncQueryTask.AsyncQueryCallback {

    final TicketPopupDetailsActivity activity;

    LoadTicketCallback(TicketPopupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        activity.loadingLayout.setVisibility(View.GONE);
        // An exception and a missing ticket show the same failure toast, and the activity keeps
        // whatever ticket it held before.
        if (exception != null || result == null) {
            ToastUtils.show(activity, "加载失败");
            return;
        }
        // Assigned before setData is called, so setData sees the new ticket.
        activity.ticket = (VoTicket) result;
        activity.setData();
    }
}
