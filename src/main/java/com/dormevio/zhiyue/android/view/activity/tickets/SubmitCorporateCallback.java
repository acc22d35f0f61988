/*
 * Drives the authentication dialog's panels after a submit: the loading panel is always hidden,
 * and on success the submit panel gives way to the success panel.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * A sent authentication request shows the dialog's success panel; a refusal lets the user try
 * again.
 */
class SubmitCorporateCallback implements AsyncQueryTask.AsyncQueryCallback {

    final MyTicketManagerActivity activity;
    final Dialog dialog;
    /**
     * These views belong to the dialog passed in by its creator; the callback only changes their
     * visibility and enabled state.
     */
    final TextView submitButton;
    final RelativeLayout succeedLayout;
    final RelativeLayout loadingLayout;
    final RelativeLayout submitLayout;

    SubmitCorporateCallback(MyTicketManagerActivity activity, Dialog dialog, TextView submitButton,
                            RelativeLayout succeedLayout, RelativeLayout loadingLayout, RelativeLayout submitLayout) {
        this.activity = activity;
        this.dialog = dialog;
        this.submitButton = submitButton;
        this.succeedLayout = succeedLayout;
        this.loadingLayout = loadingLayout;
        this.submitLayout = submitLayout;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        // Both steps run before the outcome is checked, so the spinner ends and the button works
        // again whether the request succeeded or not.
        loadingLayout.setVisibility(View.GONE);
        submitButton.setEnabled(true);
        ActionMessage message = (ActionMessage) result;
        if (exception == null && message != null && message.getCode() == 0) {
            // Success swaps panels inside the same dialog instead of dismissing it; the stored
            // dialog is not touched here.
            submitLayout.setVisibility(View.GONE);
            succeedLayout.setVisibility(View.VISIBLE);
        } else {
            // Failure leaves the submit panel visible and shows the server's message, or a fixed
            // fallback when the reply or its message is null.
            ToastUtils.show(activity, message != null && message.getMessage() != null ? message.getMessage() : "提交失败");
        }
    }
}
