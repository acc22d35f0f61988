/*
 * Background query that reports the opening of a talk through the model delegate's openTalk call,
 * using the user id, target id, source and action captured at construction. Nothing is written to
 * the result holder.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

final class OpenTalkTask extends AsyncQueryTask<String> {

    /**
     * StatisticalUtil.openTalkWithAction reads this when the task is built, not when the task
     * runs.
     */
    final String userId;
    final String targetId;
    final String source;
    final String action;

    OpenTalkTask(String userId, String targetId, String source, String action) {
        this.userId = userId;
        this.targetId = targetId;
        this.source = source;
        this.action = action;
    }

    @Override
    protected void query(AsyncQueryTask<String>.QueryResult ctx) throws Exception {
        ZhiyueApplication.getInstance().getModelDelegate().openTalk(userId, targetId, source, action);
    }
}
