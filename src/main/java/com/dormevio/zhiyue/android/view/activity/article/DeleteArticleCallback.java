/*
 * Handles the result of deleting the article. On code 0 it sets the activity's deleted flag, shows
 * a success toast and finishes the activity; otherwise it shows the error or the server's message.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionTask;

class DeleteArticleCallback implements ActionTask.ActionCallback {
    final ArticleForumActivity.DialogHolder dialogHolder;

    DeleteArticleCallback(ArticleForumActivity.DialogHolder holder) {
        this.dialogHolder = holder;
    }

    @Override
    public void onBegin() {
        dialogHolder.activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

    @Override
    public void handle(Exception exception, ActionMessage actionMessage) {
        // The progress bar is hidden first, so it goes away on every outcome.
        dialogHolder.activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);

        // Both failure cases return before the code is read, so getCode is only called on a
        // non-null message.
        if (exception != null || actionMessage == null) {
            ToastUtils.showError(dialogHolder.activity.getActivity(), exception);
            return;
        }

        if (actionMessage.getCode() != 0) {
            ToastUtils.show(dialogHolder.activity.getActivity(), actionMessage.getMessage());
        } else {
            // deleted is set before finish, so it is already true when the activity closes.
            dialogHolder.activity.deleted = true;
            ToastUtils.show(dialogHolder.activity.getActivity(), "删除成功");
            dialogHolder.activity.finish();
        }
    }
}
