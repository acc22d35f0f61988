/*
 * Receives the result of the user-ad delete task. It either tells the profile's activity the ad
 * was deleted or shows a failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class DeleteUserCallback implements AsyncQueryTask.AsyncQueryCallback {

    final DeleteUserClickListener parent;

    DeleteUserCallback(DeleteUserClickListener listener) {
        parent = listener;
    }

    @Override
    public void handle(Exception exception, Object result, int context) {
        // The untyped result is cast to ActionMessage, the type DeleteUserTask stores.
        onDeleteResult(exception, (ActionMessage) result, context);
    }

    @Override
    public void onBegin() {
    }

    public void onDeleteResult(Exception exception,
                               ActionMessage result, int ctx) {
        // Success needs all three conditions: no exception, a non-null message and code 0. Any
        // other code, such as 1, takes the toast branch.
        if (null == exception && result != null && result.getCode() == 0) {
            OtherUserInfoActivity activity = (OtherUserInfoActivity) parent.profile.activity;
            activity.onUserAdDeleted();
        } else {
            ToastUtils.show(parent.profile.activity, "删除失败");
        }
    }
}
