/*
 * Handles the reply to the ticket editor's submit, which either closes the editor or lets the user
 * send the ticket again.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * A sent ticket closes the editor with RESULT_OK; a refusal lets the user try again.
 */
class SubmitCallback implements AsyncQueryTask.AsyncQueryCallback {

    final TicketCreateActivity activity;

    SubmitCallback(TicketCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        ActionMessage message = (ActionMessage) result;
        // Success requires no exception, a reply and code 0; a null reply fails and falls back to
        // the fixed toast text.
        if (exception == null && message != null && message.getCode() == 0) {
            ToastUtils.show(activity, "提交成功");
            // The result is set before finish, so the caller receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            // The next button is enabled again only on failure, so a successful submit cannot be
            // sent twice while the editor closes.
            activity.nextButton.setEnabled(true);
            ToastUtils.show(activity, message != null && message.getMessage() != null ? message.getMessage() : "提交失败");
        }
    }
}
