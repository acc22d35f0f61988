/*
 * Receives the reply to a clerk removal; on success it reloads the whole clerk list from the
 * server instead of dropping the row locally.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * A removed clerk reloads the list.
 */
class DeleteClerkCallback implements AsyncQueryTask.AsyncQueryCallback {

    final ClerkManagerActivity activity;

    DeleteClerkCallback(ClerkManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        ActionMessage message = (ActionMessage) result;
        // Only code 0 with no exception counts as removed. Any other outcome, a null reply
        // included, shows a fixed failure toast and leaves the list as it was.
        if (exception == null && message != null && message.getCode() == 0) {
            activity.loadClerks();
        } else {
            ToastUtils.show(activity, "删除失败");
        }
    }
}
