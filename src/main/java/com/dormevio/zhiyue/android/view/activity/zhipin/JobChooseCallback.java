/*
 * Completion handler for saving the chosen role. On success it updates the cached user's
 * occupation, sets RESULT_OK and closes the chooser; on failure it shows a message and leaves the
 * chooser open.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Once the choice is saved, the user takes it as occupation and the chooser returns RESULT_OK.
 */
class JobChooseCallback implements AsyncQueryTask.AsyncQueryCallback<ActionMessage> {
    final JobChooseActivity activity;
    final int status;

    JobChooseCallback(JobChooseActivity activity, int status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ActionMessage result, int count) {
        // A response counts as saved only with code 0; the message is the exception's, else the
        // server's, and null when both are missing.
        if (e != null || result == null || result.getCode() != 0) {
            activity.showMessage(e != null ? e.getMessage() : result != null ? result.getMessage() : null);
            return;
        }
        activity.zhiyueModel.getUser().setOccupation(status);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
