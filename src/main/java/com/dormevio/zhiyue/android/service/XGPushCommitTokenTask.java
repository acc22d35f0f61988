/*
 * Background query that sends the XGPush device token through the application's model delegate,
 * passing "7" as the second argument.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class XGPushCommitTokenTask extends AsyncQueryTask<ActionMessage> {

    final XGPushBroadcastReceiver xgPushReceiver;
    final String deviceToken;

    XGPushCommitTokenTask(XGPushBroadcastReceiver xgPushReceiver, String deviceToken) {
        this.xgPushReceiver = xgPushReceiver;
        this.deviceToken = deviceToken;
    }

    @Override
    protected void query(AsyncQueryTask.QueryResult result) throws Exception {
        try {
            Logger.i("XGPushBroadcastReceiver", "is do commit XGPush token");
            // Any exception is swallowed without logging, and result.result is never assigned. The
            // task ends normally whether or not the commit succeeded.
            ZhiyueApplication.getInstance().getModelDelegate().commitToken(deviceToken, "7");
        } catch (Exception e) {
        }
    }
}
