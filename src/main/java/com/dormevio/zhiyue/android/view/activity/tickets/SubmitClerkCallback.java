/*
 * Handles the add-clerk reply; on failure the dialog stays open, so the typed number can be
 * corrected and sent again.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Dialog;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * An added clerk closes the dialog and reloads the list; a refusal shows the server's message.
 */
class SubmitClerkCallback implements AsyncQueryTask.AsyncQueryCallback {

    final ClerkManagerActivity activity;
    final Dialog dialog;

    SubmitClerkCallback(ClerkManagerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        ActionMessage message = (ActionMessage) result;
        if (exception == null && message != null && message.getCode() == 0) {
            // The dialog is dismissed before the reload, and the reload's result arrives through
            // LoadClerksCallback.
            dialog.dismiss();
            activity.loadClerks();
        } else {
            // The server's message is preferred; a null reply or message falls back to the fixed
            // failure text.
            ToastUtils.show(activity, message != null && message.getMessage() != null ? message.getMessage() : "提交失败");
        }
    }
}
