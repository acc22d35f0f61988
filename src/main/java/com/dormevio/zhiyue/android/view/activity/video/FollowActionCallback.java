/*
 * Drives the follow button during a follow request: the button is made unclickable when the task
 * begins and clickable again when it ends. Success toasts a confirmation and sets the follow state
 * to 1; failure toasts an error message.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.UserFollowTask;

class FollowActionCallback extends UserFollowTask.AsyncActionTask  {

    final VideoDetailActivity activity;

    FollowActionCallback(VideoDetailActivity activity)  {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.followButton.setClickable(false);
    }

    @Override
    public void handle(Exception e, ActionMessage msg) {
        activity.followButton.setClickable(true);
        if (e == null && msg.getCode() == 0) {
            ToastUtils.show(activity, "关注成功");
            activity.setFollow(1);
        } else {
            String errorText = activity.getResources().getString(R.string.error_unknown);
            // Error text priority: a non-blank server message first, else the exception message,
            // else the generic unknown-error string.
            String errMsg = e != null ? e.getMessage() : errorText;
            if (msg != null && StringUtils.isNotBlank(msg.getMessage()))
                errMsg = msg.getMessage();
            ToastUtils.show(activity, errMsg);
        }
    }
}
