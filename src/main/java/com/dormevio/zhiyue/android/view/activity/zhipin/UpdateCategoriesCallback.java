/*
 * Completion handler for saving the chosen categories; it reports a failure in place and closes
 * the picker on code 0.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Saved: the picker closes with RESULT_OK; failed: the message shows and confirm works again.
 */
class UpdateCategoriesCallback implements AsyncQueryTask.AsyncQueryCallback<ActionMessage> {
    final JobListSelectActivity activity;

    UpdateCategoriesCallback(JobListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ActionMessage result, int count) {
        // Re-enabled on both paths so a failed save can be retried.
        activity.confirmButton.setEnabled(true);
        if (e != null || result == null || result.getCode() != 0) {
            // Message order: the exception's, then the server's, else null.
            activity.showMessage(e != null ? e.getMessage() : result != null ? result.getMessage() : null);
            return;
        }
        // No intent is attached, so the caller learns only that the save succeeded.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
