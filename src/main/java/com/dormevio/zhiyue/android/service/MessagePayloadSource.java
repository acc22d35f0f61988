/*
 * Builds a payload string from a broadcast Bundle. prepare reads "taskid" and "messageid", sends a
 * feedback receipt for them, and then decodes the "payload" byte array. If that array is missing,
 * it reports NULL_BUNDLE_PAYLOAD through an ArticleLinkHandler built on the given application and
 * returns the base EmptyPushSource prepare result instead.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.ArticleLinkHandler;
import com.igexin.sdk.PushManager;

class MessagePayloadSource extends MessageNotifyService.EmptyPushSource {

    final MessageBroadcastReceiver messageReceiver;
    final Bundle bundle;
    final Context context;
    final ZhiyueApplication application;

    MessagePayloadSource(MessageBroadcastReceiver messageReceiver, Bundle bundle, Context context, ZhiyueApplication application) {
        this.messageReceiver = messageReceiver;
        this.bundle = bundle;
        this.context = context;
        this.application = application;
    }

    @Override
    public String prepare() {

        String taskId = bundle.getString("taskid");
        String messageId = bundle.getString("messageid");
        // 第三方回执调用接口
        PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
        String payload = null;
        byte[] bytePayload = bundle.getByteArray("payload");
        if (bytePayload != null) {
            // No charset is passed, so the bytes are decoded with the platform default charset.
            String data = new String(bytePayload);
            Logger.d("MessageBroadcastReceiver", "Got Payload:" + data);
            payload = String.copyValueOf(data.toCharArray());
        } else {
            ArticleLinkHandler articleLinkHandler = new ArticleLinkHandler(application);
            articleLinkHandler.report("unknown", "", ArticleLinkHandler.Status.NULL_BUNDLE_PAYLOAD);
            payload = super.prepare();
        }
        return payload;
    }
}
