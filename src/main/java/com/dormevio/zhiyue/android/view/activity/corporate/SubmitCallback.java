/*
 * Callback of the company page save. It disables publishing while the save runs, then either
 * reports the failure or returns the saved name to the caller and closes the editor.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Saved: the editor returns RESULT_OK with the company name under "corporateName". Failed: the
 * message shows and publishing works again.
 */
class SubmitCallback implements AsyncQueryTask.AsyncQueryCallback<ActionMessage> {
    final CorporateHomeEditActivity activity;

    SubmitCallback(CorporateHomeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        // The button is disabled as the task begins, so a second tap cannot start another save
        // meanwhile.
        activity.publishButton.setEnabled(false);
    }

    @Override
    public void handle(Exception e, ActionMessage result, int count) {
        // The button is re-enabled before the result is checked, so the failure path leaves it
        // usable.
        activity.publishButton.setEnabled(true);
        // A non-zero code from the server is a failure, just like an exception or a null result.
        if (e != null || result == null || result.getCode() != 0) {
            // The toast shows the exception's message if there is one, else the server's message;
            // the submit text with the failure suffix is used only when both are absent.
            ToastUtils.show(activity.getActivity(), e != null ? e.getMessage() : result != null ? result.getMessage() : activity.submitText + "失败");
            return;
        }
        ToastUtils.show(activity.getActivity(), activity.submitText + "成功");
        // The name returned is shopName, not shortName.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("corporateName", activity.shopName));
        activity.finish();
    }
}
