/*
 * Completion handler for posting a job; it toasts the outcome and, on success, closes the form
 * with RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Posted: the form closes with RESULT_OK. Failed: the message shows and posting works again.
 */
class SubmitJobCallback implements AsyncQueryTask.AsyncQueryCallback<ActionMessage> {
    final PostaJobActivity activity;

    SubmitJobCallback(PostaJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ActionMessage result, int count) {
        // Re-enabled before the checks so that either outcome lets the user press post again.
        activity.postButton.setEnabled(true);
        if (e != null || result == null || result.getCode() != 0) {
            // The toast uses the exception's message, then the server's, and falls back to "发布失败"
            // when neither exists; success needs code 0.
            ToastUtils.show(activity.getActivity(), e != null ? e.getMessage() : result != null ? result.getMessage() : "发布失败");
            return;
        }
        ToastUtils.show(activity.getActivity(), "发布成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
