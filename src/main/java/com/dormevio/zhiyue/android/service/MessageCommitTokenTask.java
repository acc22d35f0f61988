/*
 * Background query that commits a push token through the given ZhiyueModel with a null second
 * argument and stores the returned ActionMessage in result.result.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class MessageCommitTokenTask extends AsyncQueryTask<ActionMessage> {

    final MessageBroadcastReceiver messageReceiver;
    final String token;
    final ZhiyueModel model;

    MessageCommitTokenTask(MessageBroadcastReceiver messageReceiver, ZhiyueModel model, String token) {
        this.messageReceiver = messageReceiver;
        this.model = model;
        this.token = token;

    }

    @Override
    protected void query(QueryResult result) throws Exception {
        try {
            Logger.i("MessageBroadcastReceiver", " is do commit " + "getui" + " token");
            // Exceptions are swallowed without any logging. On failure result.result stays unset
            // and nothing else records the error.
            result.result = model.commitToken(token, null);
        } catch (Exception e) {
        }
    }

}
