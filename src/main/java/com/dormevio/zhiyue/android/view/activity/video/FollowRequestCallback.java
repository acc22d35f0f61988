/*
 * Drives the follow button through a follow request: the button is made unclickable when the
 * request begins and clickable again when it is handled, after which a success toast plus
 * setFollow(1) or an error toast is shown.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.UserFollowTask;

class FollowRequestCallback extends UserFollowTask.AsyncActionTask {
    final VideoDetailView detailView;

    FollowRequestCallback(VideoDetailView view) {
        detailView = view;
    }

    @Override
    public void onBegin() {
        detailView.followView.setClickable(false);
    }

    @Override
    public void handle(Exception e, ActionMessage actionMessage) {
        detailView.followView.setClickable(true);
        // Success needs both no exception and a result code of 0.
        if (e == null && actionMessage.getCode() == 0) {
            ToastUtils.show(detailView.getContext(), "关注成功");
            detailView.setFollow(1);
        } else {
            // The error text falls back in order: generic unknown-error text, then the exception's
            // message, then a non-blank server message, which wins over both.
            String message = detailView.getResources().getString(R.string.error_unknown);
            if (e != null) {
                message = e.getMessage();
            }

            if (actionMessage != null && StringUtils.isNotBlank(actionMessage.getMessage())) {
                message = actionMessage.getMessage();
            }

            ToastUtils.show(detailView.getContext(), message);
        }

    }
}
