/*
 * Background task that commits the given token through the application's model delegate with the
 * type code "8". It logs the returned code and message when a response comes back. Any exception
 * from the commit leaves query uncaught.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class OppoTokenCommitTask extends AsyncQueryTask<ActionMessage> {

    final ZhiyueApplication.ColorOsPushCallback owner;
    final String token;

    OppoTokenCommitTask(ZhiyueApplication.ColorOsPushCallback owner, String token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    protected void query(QueryResult context) throws Exception {
        ActionMessage m = ZhiyueApplication.getInstance().getModelDelegate().commitToken(token, "8");
        if (m != null) {
            Logger.d("ZhiyueApplication", "oppo commit id code " + m.getCode() + "--message --" + m.getMessage());
        }
    }
}
