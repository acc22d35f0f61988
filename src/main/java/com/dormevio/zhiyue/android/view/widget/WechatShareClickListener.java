/*
 * Click handler that closes the share dialog and sends the link as a web-page message to a WeChat
 * chat through the WeChat SDK, or shows a toast when WeChat is not installed.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares the link to a WeChat chat, titled with the share text.
 */
class WechatShareClickListener implements View.OnClickListener {
    final String shareUrl;
    final String title;
    final String description;
    final Bitmap thumbImage;
    final IWXAPI api;
    final Context context;
    final Dialog dialog;

    /**
     * The fourth string becomes the message title and the third becomes its description.
     */
    WechatShareClickListener(String shareUrl, String name, String description, String title, Bitmap thumbImage, IWXAPI api, Context context, Dialog dialog) {
        this.shareUrl = shareUrl;
        this.title = title;
        this.description = description;
        this.thumbImage = thumbImage;
        this.api = api;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog closes whether or not the message is sent.
        dialog.dismiss();
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        if (thumbImage != null) {
            message.setThumbImage(thumbImage);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id that tags this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // The session scene sends to a chat; the moments listener differs only here and in its
        // constructor.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
