/*
 * Background query that sends the JPush device token to the server through the application's model
 * delegate, passing "6" as the second argument.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class JPushCommitTokenTask extends AsyncQueryTask<ActionMessage> {

    final JPushBroadcastReceiver jpushReceiver;
    final String deviceToken;

    JPushCommitTokenTask(JPushBroadcastReceiver jpushReceiver, String deviceToken) {
        this.jpushReceiver = jpushReceiver;
        this.deviceToken = deviceToken;
    }

    @Override
    protected void query(AsyncQueryTask.QueryResult result) throws Exception {
        // Any exception is logged with its stack trace and then swallowed, so the task always ends
        // normally. result.result is never assigned, on success or on failure.
        try {
            Logger.i("JPushBroadcastReceiver", "is do commit JPush token");
            ZhiyueApplication.getInstance().getModelDelegate().commitToken(deviceToken, "6");
        } catch (Exception e) {
            android.util.Log.e("JPushBroadcastReceiver", "commit JPush token failed", e);
        }
    }
}
