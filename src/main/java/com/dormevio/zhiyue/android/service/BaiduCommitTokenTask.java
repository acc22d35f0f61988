package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Commits the Baidu user id as the token under type "1".
 */
class BaiduCommitTokenTask extends AsyncQueryTask<ActionMessage> {
    final ZhiyueModel model;
    final String userId;
    final BaiduMessageBroadcastReceiver baiduReceiver;

    BaiduCommitTokenTask(BaiduMessageBroadcastReceiver baiduReceiver, ZhiyueModel model, String userId) {
        this.baiduReceiver = baiduReceiver;
        this.model = model;
        this.userId = userId;
    }

    @Override
    protected void query(AsyncQueryTask.QueryResult result) throws Exception {
        // Exceptions are caught and logged, so a failed commit leaves result.result unset.
        try {
            Logger.i("BaiduZhiyuePushReceiver", "is do commit baidu token");
            result.result = model.commitToken(userId, "1");
            // This flag is set only after commitToken returns, so it is not set if the commit
            // throws.
            ZhiyueApplication.getInstance().setClientIdCommitted(true);
        } catch (Exception e) {
            Logger.i("BaiduZhiyuePushReceiver", "commit baidu token failed: " + e);
        }

    }

}
