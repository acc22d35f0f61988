package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Commits the Getui client id with a null type.
 */
class GetuiCommitTokenTask extends AsyncQueryTask<ActionMessage> {


    final GetuiPushMessageService getuiService;
    final String token;
    final ZhiyueModel model;

    GetuiCommitTokenTask(GetuiPushMessageService getuiService, ZhiyueModel model, String token) {
        this.getuiService = getuiService;
        this.model = model;
        this.token = token;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        // Exceptions are caught and logged, which leaves result.result unset.
        try {
            Logger.i("GetuiPushMessageService", "is do commit getui token");
            result.result = model.commitToken(token, null);
            // This flag is set only after commitToken returns, so it is not set if the commit
            // throws.
            ZhiyueApplication.getInstance().setClientIdCommitted(true);
        } catch (Exception e) {
            Logger.i("GetuiPushMessageService", "commit getui token failed: " + e);
        }

    }

}
