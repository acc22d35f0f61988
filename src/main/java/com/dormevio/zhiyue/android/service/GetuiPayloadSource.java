/*
 * Turns a Getui transmit message into the payload string used by the notify service. prepare first
 * sends a feedback receipt for the message's task and message ids and then decodes the payload
 * bytes. If those bytes are missing, it reports NULL_BUNDLE_PAYLOAD through an ArticleLinkHandler
 * and returns whatever the base EmptyPushSource prepare gives.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.ArticleLinkHandler;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;

class GetuiPayloadSource extends MessageNotifyService.EmptyPushSource {

    final GetuiPushMessageService getuiService;
    final Context context;
    final GTTransmitMessage gtTransmitMessage;

    GetuiPayloadSource(GetuiPushMessageService getuiService, GTTransmitMessage gtTransmitMessage, Context context) {
        this.getuiService = getuiService;
        this.context = context;
        this.gtTransmitMessage = gtTransmitMessage;
    }

    @Override
    public String prepare() {

        String taskId = gtTransmitMessage.getTaskId();
        String messageId = gtTransmitMessage.getMessageId();

        // 第三方回执调用接口
        PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);

        String payload = null;
        byte[] bytePayload = gtTransmitMessage.getPayload();

        if (bytePayload != null) {
            // No charset is given, so the bytes are decoded with the platform default charset.
            String data = new String(bytePayload);
            Logger.d("GetuiPushMessageService", "Got Payload:" + data);
            payload = String.copyValueOf(data.toCharArray());
        } else {
            ArticleLinkHandler articleLinkHandler = new ArticleLinkHandler(ZhiyueApplication.getInstance());
            articleLinkHandler.report("unknown", "", ArticleLinkHandler.Status.NULL_BUNDLE_PAYLOAD);
            payload = super.prepare();
        }

        return payload;
    }

    @Override
    public String pushType() {
        return "getui";
    }


}
