/*
 * Settles the switch with the server after a status request. activity.ticketStatus changes only on
 * success, and the switch and its text are then redrawn from that field in every case.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Shows the new sale state, or puts the switch back when the change was refused.
 */
class UpdateTicketStatusCallback implements AsyncQueryTask.AsyncQueryCallback {

    final MyTicketManagerActivity activity;
    final int status;

    UpdateTicketStatusCallback(MyTicketManagerActivity activity, int status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        ActionMessage message = (ActionMessage) result;
        // Success needs no exception, a non-null message and code 0. Anything else keeps the old
        // status and shows a toast.
        if (exception == null && message != null && message.getCode() == 0) {
            activity.ticketStatus = status;
        } else {
            ToastUtils.show(activity, "操作失败");
        }
        // Redrawing from ticketStatus rather than status puts the switch back when the server
        // refuses. Turning on from 0 and being refused leaves the switch off and the text "关闭中".
        activity.ticketSwitch.setState(activity.ticketStatus == 1);
        activity.switchStatusText.setText(activity.ticketStatus == 1 ? "允许购买" : "关闭中");
    }
}
