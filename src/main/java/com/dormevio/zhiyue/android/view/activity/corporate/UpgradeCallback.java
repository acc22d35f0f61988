/*
 * Callback of the account upgrade task. It shows the failure message or opens the company page
 * editor for the signed-in user.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Upgraded: the company page is filled in next (request 10086). Failed: the message shows.
 */
class UpgradeCallback implements AsyncQueryTask.AsyncQueryCallback<ActionMessage> {
    final CorporateOrPersonalActivity activity;

    UpgradeCallback(CorporateOrPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ActionMessage result, int count) {
        // A non-zero code counts as failure, like an exception or a null result.
        if (e != null || result == null || result.getCode() != 0) {
            // The message tried first is the exception's, then the server's, then a fixed failure
            // text.
            ToastUtils.show(activity.getActivity(), e != null ? e.getMessage() : result != null ? result.getMessage() : "升级失败");
            return;
        }
        // The chooser is not finished here, so the editor opens over it.
        CorporateHomeEditActivity.startForUserId(activity.getActivity(), 10086, activity.zhiyueModel.getUserId());
    }
}
