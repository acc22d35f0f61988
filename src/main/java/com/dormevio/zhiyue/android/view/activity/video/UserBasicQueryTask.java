/*
 * Async query that loads basic info for one user id through the detail screen's model, storing it
 * in the query result for the task's callback.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class UserBasicQueryTask extends AsyncQueryTask<UserBasicMeta>  {

    final VideoDetailActivity activity;
    final String userId;

    UserBasicQueryTask(VideoDetailActivity activity, String userId)  {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    protected void query(AsyncQueryTask<UserBasicMeta>.QueryResult qs) throws Exception {
        qs.result = activity.zhiyueModel.getUserBasic(userId);
    }
}
