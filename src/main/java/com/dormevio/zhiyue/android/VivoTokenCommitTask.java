/*
 * Background task that reads the vivo push registration id from PushClient and commits it through
 * the application's model delegate with the type code "9". It logs whether the response was null,
 * carried a nonzero code, or succeeded. HttpException and ApiRequestException are caught and
 * printed, and any other exception leaves query.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.vivo.push.PushClient;

import org.apache.http.HttpException;

class VivoTokenCommitTask extends AsyncQueryTask<ActionMessage> {

    final ZhiyueApplication.MiPushHandler owner;

    VivoTokenCommitTask(ZhiyueApplication.MiPushHandler owner) {
        this.owner = owner;
    }

    @Override
    protected void query(QueryResult context) throws Exception {
        try {
            ActionMessage msg = ZhiyueApplication.getInstance().getModelDelegate().commitToken(PushClient.getInstance(ZhiyueApplication.instance).getRegId(), "9");
            if (msg == null) {
                Logger.i("ZhiyueApplication", "vivo message is null");
            } else {
                // A code of 0 is taken as success, and any other value is logged with its code.
                if (msg.getCode() != 0) {
                    Logger.i("ZhiyueApplication", "vivo token callback code " + msg.getCode());
                } else {
                    // The registration id is read from PushClient again here for the log, not
                    // reused from the commit call.
                    Logger.i("ZhiyueApplication", "is complete commit vivo token " + PushClient.getInstance(ZhiyueApplication.instance).getRegId());
                }
            }
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (ApiRequestException e) {
            e.printStackTrace();
        }
    }
}
