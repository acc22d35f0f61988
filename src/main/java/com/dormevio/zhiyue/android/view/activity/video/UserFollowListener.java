/*
 * Receives the basic user query result and, when there was no error, the result is not null and
 * the activity is not finishing, sets the follow state from it.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class UserFollowListener implements AsyncQueryTask.AsyncQueryCallback<UserBasicMeta>  {

    final VideoDetailActivity activity;

    UserFollowListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception exception, UserBasicMeta userFollowResult, int total) {
        if (exception == null && userFollowResult != null && !activity.isFinishing()) {
            activity.setFollow(userFollowResult.getFollow());
        }
    }

    @Override
    public void onBegin() {
    }
}
