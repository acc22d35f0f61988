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
        // Exceptions are caught, so a failed commit leaves result.result unset.
        try {
            Logger.i("BaiduZhiyuePushReceiver", "is do commit baidu token");
            // This flag is set before commitToken runs, so it is already true even if the commit
            // throws.
            ZhiyueApplication.getInstance().setClientIdCommitted(true);
            result.result = model.commitToken(userId, "1");
        } catch (Exception e) {

        }

    }

}
