/*
 * Umeng message handler that wraps the custom payload of each message in a UmengPushTokenProvider
 * with a null first argument and passes it, together with false, to dispatchPushFromSource of the
 * service found from the context.
 */
package com.dormevio.zhiyue.android;

import android.content.Context;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * Hands Umeng custom messages (the push JSON) to the current app's push dispatcher.
 */
class UmengPushMessageHandler extends UmengMessageHandler {
    final ZhiyueApplication application;

    UmengPushMessageHandler(ZhiyueApplication application) {
        this.application = application;
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage msg) {
        ZhiyueApplication.getServiceFromContext(context)
                .dispatchPushFromSource(new UmengPushTokenProvider(null, msg.custom), false);
    }
}
